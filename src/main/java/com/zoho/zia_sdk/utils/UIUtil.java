package com.zoho.zia_sdk.utils;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * <p>UI Utilities Class</p>
 */
public final class UIUtil {

    /**
     * <p>Colors a text with a color specified</p>
     *
     * @param string the text to be colored
     * @param color  color in int format
     * @return a colored {@code SpannableStringBuilder}
     */
    public static SpannableStringBuilder getColoredString(String string, int color) {
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(string);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(color);
        // The span covers the whole string with flags 0. A null string throws when the builder is
        // created.
        sBuilder.setSpan(textSpan, 0, string.length(), 0);
        return sBuilder;
    }
}
