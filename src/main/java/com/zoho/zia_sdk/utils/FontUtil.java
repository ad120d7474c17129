/*
 * Maps the font names used by the views to platform default typefaces, "Roboto-Medium" to default
 * bold and "Roboto-Regular" to default normal, and gives null for any other name.
 */
package com.zoho.zia_sdk.utils;

import android.graphics.Typeface;

public class FontUtil {

    public static Typeface sMedium = Typeface.defaultFromStyle(Typeface.BOLD);
    public static Typeface sNormal = Typeface.defaultFromStyle(Typeface.NORMAL);

    public static Typeface getTypeface(String font) {
        switch (font) {
            case "Roboto-Medium":
                return sMedium;
            case "Roboto-Regular":
                return sNormal;
        }

        return null;
    }

}
