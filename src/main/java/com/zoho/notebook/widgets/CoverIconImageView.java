/*
 * Clips the image's drawing to a rounded rectangle whose four corner radii are set in dp. onDraw
 * rebuilds the path from the current size on every pass, so the clip follows resizes.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image clipped to rounded corners; each corner takes its own radius in dp.
 */
public class CoverIconImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float[] radii = new float[8];

    public CoverIconImageView(Context context) {
        this(context, null);
    }

    public CoverIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiiDP(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float density = getResources().getDisplayMetrics().density;
        // Path.addRoundRect reads x,y radius pairs clockwise from top-left, so bottom-right fills
        // slots 4 and 5 even though it is the last parameter; 8 dp at density 2 stores 16 px.
        radii[0] = radii[1] = topLeft * density;
        radii[2] = radii[3] = topRight * density;
        radii[4] = radii[5] = bottomRight * density;
        radii[6] = radii[7] = bottomLeft * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
