/*
 * On each connectivity broadcast, reports a signal level through DeviceMonitor's TextListener and
 * decides whether the cellular SignalStrengthListener may report. On Wi-Fi it sends its own level
 * and disables the listener. Other connected networks enable the listener and leave reporting to
 * it, and with no connection it disables the listener and sends "0".
 */
package com.velbevel.hall.hall.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

class NetworkReceiver extends BroadcastReceiver{

    final DeviceMonitor monitor;
    private String tag = "unity";

    NetworkReceiver(DeviceMonitor monitor){
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {
                // The type name is compared exactly; any other connected type, such as mobile,
                // takes the else branch.
                if (info.getTypeName().equals("WIFI")) {

                    monitor.signalListener.setEnabled(false);

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                    Log.i(tag, "wifi 链接");

                    if(monitor.textListener != null){
                        // Maps RSSI into levels 0 to 4, while the cellular listener's values run 0
                        // to 3 after its shift.
                        int level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);
                        monitor.textListener.onText(""+level);
                    }
                } else {

                    monitor.signalListener.setEnabled(true);
                }


            } else {

                // Disabling first stops a later cellular callback from overwriting the "0".
                monitor.signalListener.setEnabled(false);

                if(monitor.textListener != null){
                    monitor.textListener.onText("0");
                }
            }
        }
    }
}
