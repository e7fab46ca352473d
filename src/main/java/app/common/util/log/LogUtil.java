/*
 * Writes an info-level Android log line under one fixed tag.
 */
package app.common.util.log;

import android.util.Log;

public class LogUtil {

    private static final String tag = "unity";

    public static void log(String text) {
        Log.i(tag, text);
    }
}
