/*
 * Passes the roomid query parameter of a kfmanage-scheme intent URI to the Unity object
 * ThirdPlatform through ReceiveMobAppLink.
 */
package com.velbevel.hall.hall.device;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class SchemeUtil {

    public static void handleSchemeIntent(Intent intent) {
        Uri uri = intent.getData();
        if(uri != null){
            String scheme = uri.getScheme();
            if(scheme.equals("kfmanage")){
                String roomId = uri.getQueryParameter("roomid");
                Log.e("Unity", "Andriod SchemeUtil roomid : " + roomId);
                // Nothing is sent when the parameter is absent or empty, or when the intent
                // carries no URI.
                if(roomId != null && !roomId.equals("")){
                    UnityPlayer.UnitySendMessage("ThirdPlatform", "ReceiveMobAppLink", roomId);
                }
            }
        }
    }


}
