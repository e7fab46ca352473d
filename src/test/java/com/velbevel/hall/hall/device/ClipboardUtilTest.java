/*
 * Robolectric tests of ClipboardUtil against the clipboard of a launched MainActivity. Text that
 * looks like JSON goes to the game once and the clipboard is then cleared. Other text is sent
 * nowhere and left in place. A URI clip reads as empty, and isJson is also checked on its own.
 */
package com.velbevel.hall.hall.device;

import static com.velbevel.hall.hall.MainActivityTest.sentToGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.velbevel.hall.hall.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilTest {

    private MainActivity activity;
    private ClipboardManager clipboard;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void jsonClipGoesToTheGameOnceAndIsCleared() {
        // The surrounding spaces are kept in the message sent to the game, as the expected string
        // shows. The braces check still passes.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", " {\"inviter\":\"1001\"} "));

        ClipboardUtil.shareInstallFromClipboard(activity);
        // The second call finds the clipboard already cleared, so exactly one message is expected.
        ClipboardUtil.shareInstallFromClipboard(activity);

        assertEquals(List.of("ThirdPlatform.ShareInstallBack:  {\"inviter\":\"1001\"} "), sentToGame());
        // After clearing, reading the clipboard gives an empty string rather than null.
        assertEquals("", ClipboardUtil.getClipboardText(activity));
    }

    @Test
    public void plainTextSendsNothingAndStays() {
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "hello"));

        ClipboardUtil.shareInstallFromClipboard(activity);

        assertEquals(List.of(), sentToGame());
        assertEquals("hello", ClipboardUtil.getClipboardText(activity));
    }

    @Test
    public void uriClipReadsAsEmpty() {
        // The clip holds only a URI and no text, and getClipboardText reports that as empty.
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://invite/1")));

        assertEquals("", ClipboardUtil.getClipboardText(activity));
    }

    @Test
    public void isJsonChecksTheBracesOfTrimmedText() {
        // Only the outer braces of the trimmed text count. "{x}" is not valid JSON yet passes,
        // while a missing closing brace, blank text and null all fail.
        assertTrue(ClipboardUtil.isJson("{x}"));
        assertFalse(ClipboardUtil.isJson("{\"a\":1"));
        assertFalse(ClipboardUtil.isJson("   "));
        assertFalse(ClipboardUtil.isJson(null));
    }
}
