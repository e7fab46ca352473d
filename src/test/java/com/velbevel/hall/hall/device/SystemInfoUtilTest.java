/*
 * Checks two SystemInfoUtil getters. One is the ABI string built from Build.SUPPORTED_ABIS. The
 * other is the SIM operator, read through the activity that ActivityHolder keeps.
 */
package com.velbevel.hall.hall.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velbevel.hall.hall.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoUtilTest {

    @Test
    public void abiJoinsTheSupportedAbis() {
        // The static field is replaced by reflection, so the joined result does not depend on the
        // machine running the test.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a", "x86_64"});

        assertEquals("arm64-v8a,x86_64", SystemInfoUtil.getInstance().getAbi());
    }

    @Test
    public void simOperatorComesFromTheHeldActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setSimOperator("46001");
        assertEquals("46001", SystemInfoUtil.getInstance().getSimOperator2());

        // A null operator comes back as an empty string.
        shadowOf(telephony).setSimOperator(null);
        assertEquals("", SystemInfoUtil.getInstance().getSimOperator2());

        // With no held activity the answer is empty even though the shadow has a value, which
        // shows the holder is consulted on every call.
        ActivityHolder.getInstance().setActivity(null);
        shadowOf(telephony).setSimOperator("46001");
        assertEquals("", SystemInfoUtil.getInstance().getSimOperator2());
    }
}
