/*
 * Draws a filled rectangle exactly under the displayed image before drawing the image itself. By
 * default the rectangle is white with a soft dark shadow. doNotAddShadow removes the shadow, and
 * mBGTransparent makes the fill transparent. With both flags set nothing is drawn behind the
 * image. The software layer is needed because a Paint shadow layer on shapes is not drawn under
 * hardware acceleration.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image with a soft drop shadow under it and a white backing behind transparent covers.
 */
public class ShadowImageView extends AppCompatImageView {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageBounds = new RectF();
    private boolean doNotAddShadow;
    private boolean mBGTransparent;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.WHITE);
        // The shadow has a 3dp blur and a 1dp downward offset in translucent black; at density 3.0
        // that is a 9 px blur shifted 3 px.
        shadowPaint.setShadowLayer(3 * density, 0, density, 0x55000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean getDoNotAddShadow() {
        return doNotAddShadow;
    }

    public void setDoNotAddShadow(boolean doNotAddShadow) {
        this.doNotAddShadow = doNotAddShadow;
        invalidate();
    }

    public void setmBGTransparent(boolean bgTransparent) {
        mBGTransparent = bgTransparent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null && (!doNotAddShadow || !mBGTransparent)) {
            // The drawable bounds are mapped through the image matrix and shifted by the padding.
            // This gives the on-screen rectangle of the scaled image, so the backing matches a
            // letterboxed cover rather than the whole view.
            imageBounds.set(drawable.getBounds());
            getImageMatrix().mapRect(imageBounds);
            imageBounds.offset(getPaddingLeft(), getPaddingTop());
            if (doNotAddShadow) {
                shadowPaint.clearShadowLayer();
            } else {
                // Set again on every draw, because clearShadowLayer in an earlier draw removed it
                // from the shared paint.
                float density = getResources().getDisplayMetrics().density;
                shadowPaint.setShadowLayer(3 * density, 0, density, 0x55000000);
            }
            shadowPaint.setColor(mBGTransparent ? Color.TRANSPARENT : Color.WHITE);
            canvas.drawRect(imageBounds, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
