/*
 * Callback fired when drawing ends, passing a boolean baseline flag.
 */
package com.zoho.notebook.interfaces;

public interface CustomAudioSpanListener {
    void onDrawEnded(boolean baseline);
}
