/*
 * Robolectric tests that launch MainActivity with view intents. They check which room ids reach
 * the game, by reading the lines logged under the UnityPlayer tag, both for a link at launch and
 * for a link sent while the activity runs.
 */
package com.velbevel.hall.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.velbevel.hall.hall.device.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns, in order, every message logged under the UnityPlayer tag. ClipboardUtilTest shares
     * it to read what was sent to the game.
     */
    public static List<String> sentToGame() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void linkAtLaunchAndWhileRunningSendsRoomId() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, link("kfmanage://join?roomid=42")).setup();
        // setup() runs onCreate, which is what stores the activity in ActivityHolder.
        assertSame(controller.get(), ActivityHolder.getInstance().getActivity());

        // newIntent calls onNewIntent on the running activity, so the second link takes the other
        // entry path.
        controller.newIntent(link("kfmanage://join?roomid=7"));

        assertEquals(List.of("ThirdPlatform.ReceiveMobAppLink: 42", "ThirdPlatform.ReceiveMobAppLink: 7"), sentToGame());
    }

    @Test
    public void plainLaunchEmptyRoomIdAndOtherSchemeSendNothing() {
        // The launch intent has no data URI, so nothing should be sent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // An empty roomid and a link with another scheme must both be dropped without any message.
        controller.newIntent(link("kfmanage://join?roomid="));
        controller.newIntent(link("https://example.com/join?roomid=5"));

        assertEquals(List.of(), sentToGame());
    }
}
