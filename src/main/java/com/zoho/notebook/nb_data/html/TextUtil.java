/*
 * Font lookup and text measurement: getCustomFontTypeface asks FontUtil's shared instance for a
 * named typeface, and getTextWidthAndHeight measures a string with a new Paint set to a typeface
 * and size.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.zoho.notebook.nb_core.utils.FontUtil;

public class TextUtil {

    public static Typeface getCustomFontTypeface(Context context, String fontName) {
        return FontUtil.Companion.getFontUtil().getFont(context, fontName);
    }

    /**
     * Bounds of the text when drawn in the given typeface and size (px).
     */
    public static Rect getTextWidthAndHeight(Typeface typeface, float textSize, String text) {
        // A new Paint per call means no other paint's settings leak into the measurement.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
