/*
 * Grows each line by a fixed height during layout and keeps the last metrics it adjusted so
 * callers can read them back.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import com.zoho.notebook.nb_core.log.Log;

public class CustomLineHeightSpan implements LineHeightSpan{

    private final int height ;
    private static float sProportion = 0;
    int i = 0;
     int bottom1     = 0;
     int ascent1     = 0;
     int descent1    = 0;
     int bottom      = 0;
     int ascent      = 0;
     int descent     = 0;
    private Paint.FontMetricsInt fm  = new Paint.FontMetricsInt();
    private Paint.FontMetricsInt fontMetricsInt;

    public CustomLineHeightSpan(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Pad the line by the configured height on both sides
        if (fm.ascent > fm.top) {
            // E.g. with height 4 and ascent -20, descent 5, bottom 6, the line becomes ascent -24,
            // descent 9, bottom 10, and top is unchanged. Once ascent reaches top, later calls
            // skip the padding.
            fm.bottom += height;
            fm.ascent -= height;
            fm.descent += height;
        }
        // This stores the layout's own metrics object, not a copy, so changes made through
        // getFontMetricsInt alter it.
        fontMetricsInt = fm;
    }

    public Paint.FontMetricsInt getFontMetricsInt() {
        if (fontMetricsInt != null) {
            // The metrics are null until chooseHeight has run. Each call that passes this check
            // adds height once more to the stored metrics.
            if (fontMetricsInt.ascent > fontMetricsInt.top) {
                fontMetricsInt.bottom += height;
                fontMetricsInt.ascent -= height;
                fontMetricsInt.descent += height;

                Log.d("chooseHeight", " after fm.bottom  :: " + fontMetricsInt.bottom);
                Log.d("chooseHeight", " after fm.top  :: " + fontMetricsInt.top);
                Log.d("chooseHeight", " after fm.ascent  :: " + fontMetricsInt.ascent);
                Log.d("chooseHeight", " after fm.descent  :: " + fontMetricsInt.descent);
            }
        }
        return fontMetricsInt;
    }
}
