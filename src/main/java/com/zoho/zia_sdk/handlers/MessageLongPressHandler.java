/*
 * Holds a long-pressed message's map and the option listener that ActionClickListener reads; the
 * constructor stores only the map.
 */
package com.zoho.zia_sdk.handlers;

import android.view.View;

import com.zoho.zia_sdk.ui.listener.OnOptionSelectListener;

import java.util.HashMap;

public final class MessageLongPressHandler {

    public OnOptionSelectListener optionSelectListener;

    public HashMap messagemap;

    public MessageLongPressHandler(final HashMap messageMap, View view, boolean in, int x, int y) {
        this.messagemap = messageMap;
    }

}
