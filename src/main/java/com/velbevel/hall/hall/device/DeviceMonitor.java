/*
 * Registers battery and network broadcast receivers on an activity, plus a telephony listener for
 * signal strength. The caller's callbacks go into package-visible fields that the receivers read
 * when broadcasts arrive. Both receivers are built once in the constructor and hold this monitor.
 * registerNetworkReceiver creates the signal listener before it registers the network receiver,
 * which switches that listener on and off.
 */
package com.velbevel.hall.hall.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.velbevel.hall.hall.callback.TextCallback;
import com.velbevel.hall.hall.callback.TextListener;

public class DeviceMonitor {


    private BroadcastReceiver batteryReceiver;
    private BroadcastReceiver networkReceiver;
    /**
     * Package-visible so BatteryReceiver and NetworkReceiver can read them; each stays null until
     * its register method runs.
     */
    TextCallback textCallback;
    TextListener textListener;
    SignalStrengthListener signalListener;

    public DeviceMonitor(){
        batteryReceiver = new BatteryReceiver(this);
        networkReceiver = new NetworkReceiver(this);
    }

    public void registerBatteryReceiver(Activity activity, TextCallback callback){

        this.textCallback = callback;

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        activity.registerReceiver(batteryReceiver, intentFilter);
    }

    public void registerNetworkReceiver(Activity activity, TextListener callback){

        this.textListener = callback;

        IntentFilter intentFilter = new IntentFilter();
        // The connectivity action is the only one NetworkReceiver acts on; the Wi-Fi actions
        // arrive but are ignored.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        // It reports cellular levels to the same TextListener that NetworkReceiver uses for Wi-Fi
        // and for disconnection.
        signalListener = new SignalStrengthListener(activity, textListener);
        tm.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
        activity.registerReceiver(networkReceiver, intentFilter);
    }

}
