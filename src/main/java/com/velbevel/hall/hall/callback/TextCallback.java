/*
 * Single-method callback; DeviceMonitor hands it battery percentages as digit text.
 */
package com.velbevel.hall.hall.callback;

public interface TextCallback {

    void onText(String text);
}
