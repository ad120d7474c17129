/*
 * Told when a headset is plugged in or its button is pressed.
 */
package com.zoho.notebook.interfaces;

public interface HeadsetOutputListener {
    void headsetPlugged();

    void headsetBtnClick();
}
