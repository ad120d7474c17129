/*
 * Maps the two font name constants to the platform's default bold and normal typefaces, built once
 * in the static block; any other name returns null, and a null name throws in the string switch.
 */
package com.zoho.zia.utils;

import android.graphics.Typeface;

public class FontUtil {

    public static final String ROBOTO_MEDIUM = "Roboto-Medium";
    public static final String ROBOTO_REGULAR = "Roboto-Regular";

    private static Typeface sMedium, sNormal;

    static {
        sMedium = Typeface.defaultFromStyle(Typeface.BOLD);
        sNormal = Typeface.defaultFromStyle(Typeface.NORMAL);
    }

    public static Typeface getTypeface(String name) {
        switch (name) {
            case ROBOTO_MEDIUM:
                return sMedium;
            case ROBOTO_REGULAR:
                return sNormal;
            default:
                return null;
        }
    }

}
