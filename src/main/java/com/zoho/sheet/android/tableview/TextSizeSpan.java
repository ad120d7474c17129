package com.zoho.sheet.android.tableview;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the text size in pixels, like AbsoluteSizeSpan, but the size can be changed (setSize) so a
 * cell's span follows the table's zoom.
 */
public class TextSizeSpan extends MetricAffectingSpan {
    private int size;

    public TextSizeSpan(int size) {
        this.size = size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTextSize(size);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(size);
    }
}
