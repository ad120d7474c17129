/*
 * Holds two static helpers: a null-or-empty string check and color parsing with a black fallback.
 */
package com.zoho.sheet.android.tableview;

import android.graphics.Color;

import androidx.annotation.ColorInt;

class SketchUtil {

    public SketchUtil() {
    }

    public static boolean isNotNull(String str) {
        return str != null && !str.isEmpty();
    }

    @ColorInt
    public static int parseColor(String colorString) {
        // Black is returned for null input or for any string that Color.parseColor rejects.
        int color = Color.BLACK;
        if (colorString != null) {
            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;

    }

}
