// Stand-in for the Unity engine, which the game's build brings: it logs each message sent to the game
// under the tag "UnityPlayer", so that a run shows what reached the game. No game logic.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs the message, whereas Unity's UnitySendMessage delivers it to the named
        // GameObject's method.
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
    }
}
