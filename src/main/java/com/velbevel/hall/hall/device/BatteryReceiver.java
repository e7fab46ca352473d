/*
 * Turns battery-change broadcasts into a whole-number percentage, prints it to standard output and
 * passes it as text to the TextCallback that DeviceMonitor stores.
 */
package com.velbevel.hall.hall.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver {

    final DeviceMonitor monitor;

    BatteryReceiver(DeviceMonitor monitor){
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Missing extras give level 0 and scale 100. Integer division truncates, so level 45
            // of 50 gives 90 and level 1 of 3 gives 33.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            System.out.println("电池电量：" +  (level*100) / scale + "%");
            if(monitor.textCallback != null){
                monitor.textCallback.onText(""+(level*100) / scale);
            }
        }
    }
}
