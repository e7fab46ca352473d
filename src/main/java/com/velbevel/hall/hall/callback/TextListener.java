/*
 * Single-method callback that receives network signal levels as digit text, for Wi-Fi or cellular.
 */
package com.velbevel.hall.hall.callback;

public interface TextListener {

    void onText(String text);
}
