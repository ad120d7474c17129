package com.zoho.notebook.interfaces;

/**
 * Told about the colour chosen in a colour picker.
 */
public interface ColorChangeListener {
    void onColorChange(int color, boolean isColorPicker, boolean isRecent, boolean isForManualShape);

    void onColorFocus(boolean isFocus, int color);

    void onAlphaChange(int alpha);

    void onColorPickerDestroy(boolean reset, boolean isForManualShape);
}
