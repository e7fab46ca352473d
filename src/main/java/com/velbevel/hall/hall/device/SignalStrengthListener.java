/*
 * Reports cellular signal strength as text to a TextListener, but only while enabled; it starts
 * disabled, and NetworkReceiver toggles it as the connection type changes.
 */
package com.velbevel.hall.hall.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.velbevel.hall.hall.callback.TextListener;

public class SignalStrengthListener extends PhoneStateListener {

    private TelephonyManager telephonyManager;
    private TextListener callback;
    private boolean enabled = false;

    public SignalStrengthListener(Context context, TextListener callback) {
        this.callback = callback;
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    @SuppressLint("NewApi")
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if(callback != null && enabled){

            // getLevel gives 0 to 4; subtracting one and clamping at zero yields 0 to 3, so 4
            // reports 3 and both 0 and 1 report 0.
            int level = signalStrength.getLevel();
            level = Math.max(0,level-1);
            callback.onText(""+level);
            System.out.println(level);
        }

        super.onSignalStrengthsChanged(signalStrength);
    }
}
