/*
 * Lets a developer drive MainActivity by hand from the command line. The link comes from a system
 * property, and what reached the game is printed to standard output rather than asserted.
 */
package com.velbevel.hall.hall;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part, launching MainActivity with the link given as -Dlink=... as
 * Android does for the game, and prints what reached the game through the Unity stand-in.
 * Run with: mvn -q test -Dtest=UnityHost -Dlink='kfmanage://join?roomid=42'
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void launch() {
        // Without -Dlink the roomid 42 link is used.
        String link = System.getProperty("link", "kfmanage://join?roomid=42");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        System.out.println("launched MainActivity with " + link);
        // Each line logged under this tag is one message sent to the game. If none is printed, the
        // link was ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("reached the game: " + item.msg);
        }
    }
}
