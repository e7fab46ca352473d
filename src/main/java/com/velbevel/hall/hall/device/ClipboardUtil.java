/*
 * Reads the primary clipboard's text and, when it looks like a JSON object, clears the clipboard
 * and forwards that text to the Unity object ThirdPlatform through its ShareInstallBack method.
 * Each method catches its own exceptions and prints them, so a failure ends in an empty string,
 * false, or nothing sent.
 */
package com.velbevel.hall.hall.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.common.util.log.LogUtil;
import com.unity3d.player.UnityPlayer;

public class ClipboardUtil {

    /**
     * Returns an empty string when there is no clipboard service, no clip, null or empty text, or
     * any exception, such as a clip with no items.
     */
    public static String getClipboardText(Context activity) {

        try{

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {

                    // Gets first item from the clipboard.
                    ClipData.Item item = clip.getItemAt(0);

                    if (item != null) {
                        CharSequence str = item.getText();
                        String text = str == null ? "" : String.valueOf(str);
                        if(!TextUtils.isEmpty(text)){
                            return text;
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks only the trimmed first and last characters: ' {"a":1} ' passes, "[1]" fails, and a
     * lone "{" fails because both ends are the same character. Whitespace-only input trims to
     * empty, so substring throws and the catch returns false.
     */
    public static boolean isJson(String json){

        if(TextUtils.isEmpty(json)){
            return false;
        }

        try{

            json = json.trim();
            String first = json.substring(0,1);
            String last = json.substring(json.length()-1);

            return "{".equals(first) && "}".equals(last);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static void shareInstallFromClipboard(Context activity) {

        try{


            String clipboardText = getClipboardText(activity);

            if (TextUtils.isEmpty(clipboardText)) {

                LogUtil.log("获取到粘贴板数据为空");
            } else {

                if(!isJson(clipboardText)){

                    LogUtil.log("获取到粘贴板数据不是json数据");
                    return;
                }

                LogUtil.log("获取到粘贴板数据："+clipboardText);

                // Clearing before sending means a later call reads empty text and forwards nothing
                // again.
                clearClipboard(activity);

                UnityPlayer.UnitySendMessage("ThirdPlatform", "ShareInstallBack", clipboardText);

            }

        }catch (Exception e){

            e.printStackTrace();
        }
    }


    public static void clearClipboard(Context activity){

        try{

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard != null) {
                // Replaces the clip with empty plain text rather than removing it, so
                // getClipboardText then returns an empty string.
                ClipData clipData = ClipData.newPlainText("label", "");
                clipboard.setPrimaryClip(clipData);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
