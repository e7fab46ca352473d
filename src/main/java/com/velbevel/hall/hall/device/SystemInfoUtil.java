/*
 * A singleton created on first use that reads the device's supported ABIs and the SIM operator
 * code. getSimOperator2 goes through the activity stored in ActivityHolder, so setActivity must
 * have run first.
 */
package com.velbevel.hall.hall.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

public class SystemInfoUtil {

    private String tag = "--- SystemInfoUtil";

    static SystemInfoUtil instance;

    public SystemInfoUtil(){

    }

    public static SystemInfoUtil getInstance(){

        if(instance == null){

            instance = new SystemInfoUtil();
        }
        return instance;
    }


    public String getAbi(){

        String cpu_info="";
        // From Lollipop on, all supported ABIs are comma-joined in preference order; earlier
        // releases format the two legacy fields, primary then secondary.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cpu_info=TextUtils.join(",", Arrays.asList(Build.SUPPORTED_ABIS));

        }
        else
        {
            cpu_info = String.format("%s,%s",Build.CPU_ABI,Build.CPU_ABI2);

        }

        return cpu_info;
    }


    public String getSimOperator2(){

        try {
            // A null activity throws inside the try, so, like an empty operator, it yields an
            // empty string.
            TelephonyManager telephonyManager = (TelephonyManager)ActivityHolder.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            String str = telephonyManager.getSimOperator();
            if(TextUtils.isEmpty(str)){
                return "";
            }
            return str;

        }catch (Exception e){

            e.printStackTrace();
            return "";
        }
    }
}
