/*
 * Image view that draws its content scaled about the top-left corner by an accumulated factor.
 */
package com.zoho.sheet.android.ocr.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {
    float scaleFactor = 1f;
    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring keeps the scale from affecting anything drawn after the image.
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Multiplies rather than replaces the factor, so calls with 2 then 1.5 leave a factor of 3.
     * The change shows only at the next draw, which this method does not request.
     */
    public void setScaleFactor(float scaleFactor){
        this.scaleFactor *= scaleFactor;
    }
}
