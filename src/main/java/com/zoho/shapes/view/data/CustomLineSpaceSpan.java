/*
 * Sets each line's height to a multiple of the font's top-to-bottom height, adding beforeSpace
 * above the span's first line and afterSpace below its last.
 */
package com.zoho.shapes.view.data;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public class CustomLineSpaceSpan implements LineHeightSpan {

    float beforeSpace, afterSpace, lineSpacing;

    public CustomLineSpaceSpan(float lineSpacing, float beforeSpace, float afterSpace) {
        this.beforeSpace = beforeSpace;
        this.afterSpace = afterSpace;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int height = fm.bottom - fm.top;
        double addV = (lineSpacing - 1f) * height;
        // Rounds half away from zero: top -20, bottom 5 and spacing 1.5 give 12.5, stored as a
        // descent of 13.
        int addNew = (int) (addV >= 0 ? (addV + 0.5) : -(-addV + 0.5));
        fm.descent = addNew;
        fm.ascent = fm.top;
        if (((Spanned) text).getSpanStart(this) == start) {
            fm.ascent -= (beforeSpace);
        }

        if (((Spanned) text).getSpanEnd(this) == end) {
            fm.descent += (afterSpace);
        }
    }
}
