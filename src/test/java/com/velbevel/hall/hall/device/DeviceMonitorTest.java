/*
 * Tests DeviceMonitor's battery and network receivers by sending system broadcasts from a launched
 * MainActivity. Each test collects in texts the strings handed to the listener. The helpers fake
 * the active network and the cellular signal level through Robolectric shadows. Every broadcast is
 * followed by idling the main looper, so receivers have run before the assertions.
 */
package com.velbevel.hall.hall.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.velbevel.hall.hall.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceMonitorTest {

    private MainActivity activity;
    private final List<String> texts = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registered receivers run on the main looper. Without the idle call they would not have run
     * yet, and texts would still be empty.
     */
    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connect(int type, String typeName) {
        // A null typeName leaves info null, which models having no active network. In that case
        // the type argument is ignored.
        NetworkInfo info = null;
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // The shadow factory leaves the type name unset, so getTypeName is given its value by
            // reflection.
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void cellularLevel(int level) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Only getLevel is overridden. Setting the strength through the telephony shadow is what
        // the tests use to signal a cellular change.
        shadowOf(telephony).setSignalStrength(new SignalStrength() {
            @Override
            public int getLevel() {
                return level;
            }
        });
    }

    @Test
    public void batteryBroadcastGivesTheWholePercentage() {
        new DeviceMonitor().registerBatteryReceiver(activity, texts::add);

        // 37 of 40 is 92.5 percent, and the expected "92" shows the percentage is cut to a whole
        // number.
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 40));

        assertEquals(List.of("92"), texts);
    }

    @Test
    public void wifiGivesItsSignalLevelAndMutesCellular() {
        // Fixes the wifi strength reported to the monitor. With half strength the expected report
        // is "2".
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        new DeviceMonitor().registerNetworkReceiver(activity, texts::add);

        connect(ConnectivityManager.TYPE_WIFI, "WIFI");
        // Once wifi is the active network, a cellular change must add nothing to texts.
        cellularLevel(4);

        assertEquals(List.of("2"), texts);
    }

    @Test
    public void mobileGivesTheCellularLevelLessOne() {
        new DeviceMonitor().registerNetworkReceiver(activity, texts::add);

        connect(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // Level 4 gives "3" and level 0 gives "0", so the report is one less than the level but
        // never below zero.
        cellularLevel(4);
        cellularLevel(0);

        assertEquals(List.of("3", "0"), texts);
    }

    @Test
    public void noConnectionGivesZeroAndMutesCellular() {
        new DeviceMonitor().registerNetworkReceiver(activity, texts::add);

        // With no active network the monitor reports "0", and a later cellular change is not
        // reported.
        connect(ConnectivityManager.TYPE_MOBILE, null);
        cellularLevel(4);

        assertEquals(List.of("0"), texts);
    }
}
