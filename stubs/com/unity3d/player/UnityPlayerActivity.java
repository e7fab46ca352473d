// Stand-in for the Unity engine's activity, which the game's build brings: an Activity and nothing more.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's activity, which creates and hosts the player view.
 */
public class UnityPlayerActivity extends Activity {
}
