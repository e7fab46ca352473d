/*
 * Holds one shared MainActivity reference in a singleton created on first use; SystemInfoUtil
 * reads it, so setActivity has to run before those reads.
 */
package com.velbevel.hall.hall.device;

import com.velbevel.hall.hall.MainActivity;

public class ActivityHolder {

    private String tag = "--- ActivityManager";

    static ActivityHolder instance;

    /**
     * Null until setActivity is called.
     */
    private MainActivity activity = null;

    public static ActivityHolder getInstance(){

        if(instance == null){

            instance = new ActivityHolder();
        }
        return instance;
    }

    public MainActivity getActivity(){
        return activity;
    }

    public void setActivity(MainActivity activity){
        this.activity = activity;
    }
}
