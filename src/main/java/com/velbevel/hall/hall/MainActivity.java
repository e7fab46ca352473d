/*
 * Launcher activity for the game. On creation it stores itself in ActivityHolder, then passes the
 * launching intent to SchemeUtil. Intents delivered later to the running activity reach SchemeUtil
 * the same way, through onNewIntent.
 */
package com.velbevel.hall.hall;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.velbevel.hall.hall.device.ActivityHolder;
import com.velbevel.hall.hall.device.SchemeUtil;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.getInstance().setActivity(this);
        SchemeUtil.handleSchemeIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SchemeUtil.handleSchemeIntent(intent);
    }
}
