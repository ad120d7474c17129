/*
 * Clips its drawing to a rounded square made of four cubic curves. Each curve runs between the
 * midpoints of two adjacent edges, with both control points at their shared corner. For a 100 by
 * 100 view, the first curve goes from (0,50) to (50,100) via (0,100).
 */
package com.zoho.zanalytics.crosspromotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CrossPromotionImageView extends AppCompatImageView {
    public Path clipPath;

    public CrossPromotionImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        clipPath.moveTo(0, getHeight()/2f);
        clipPath.cubicTo(0, getHeight(), 0, getHeight(), getWidth()/2f, getHeight());
        clipPath.cubicTo(getWidth(), getHeight(), getWidth(), getHeight(), getWidth(), getHeight()/2f);
        clipPath.cubicTo(getWidth(), 0, getWidth(), 0, getWidth()/2f, 0);
        clipPath.cubicTo(0, 0, 0, 0, 0, getHeight()/2f);
        // Clipping before super.onDraw confines the image to this shape.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
