/*
 * Applies a font family with optional bold and italic to text. Both updateDrawState and
 * updateMeasureState go through apply, so measuring and drawing use the same typeface and the same
 * faked styles; the flags are plain fields that can change after construction.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Typeface span that records whether the text is bold or italic, so converters can read it back.
 */
public class FontFamilySpan extends TypefaceSpan {

    private boolean bold;
    private boolean italic;

    public FontFamilySpan(String family) {
        super(family);
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        int style = Typeface.NORMAL;
        if (bold) {
            style |= Typeface.BOLD;
        }
        if (italic) {
            style |= Typeface.ITALIC;
        }
        Typeface typeface = Typeface.create(getFamily(), style);
        // fake holds the styles the created typeface lacks; asking for BOLD|ITALIC from a family
        // that only yields ITALIC leaves BOLD, so the paint fakes bold.
        int fake = style & ~typeface.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
