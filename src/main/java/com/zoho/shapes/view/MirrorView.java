/*
 * Paints a vertically flipped copy of another view and fades it out with a gradient mask. The
 * constructor and setHeight both rebuild the gradient through updatePaint, because its length
 * depends on height and position. onDraw draws the flipped child, then masks the same area with
 * that gradient.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * View class that draws a vertically mirrored, fading reflection of a child view.
 */
public class MirrorView extends View {

    private View child;
    private float distance;
    private float height;
    private Paint paint;
    private float position;
    private int alpha;

    public MirrorView(Context context, View child, float distance, float position, int alpha) {
        super(context);
        // Gives the view its own layer, so the DST_IN mask below affects only what this view drew.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.distance = distance;
        this.child = child;
        this.position = position;
        this.alpha = alpha;
        setWillNotDraw(false);
        updatePaint();
    }

    private void updatePaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        // A vertical gradient from the given alpha down to transparent, ending at height*position,
        // or at position itself while height is 0. Example: height 200, position 0.5 ends the fade
        // at y 100; CLAMP keeps everything below fully transparent.
        LinearGradient shader = new LinearGradient(
                0.0f, 0.0f, 0.0000001f, height != 0 ? height * position : position,
                Color.argb(alpha, 0, 0, 0),
                Color.TRANSPARENT, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (isInLayout()) {
            return;
        }
        if (child != null) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            canvas.save();
            // Flips about the horizontal centre line of the child's layout size.
            canvas.scale(1, -1, layoutParams.width / 2, layoutParams.height / 2);
            child.draw(canvas);
            canvas.restore();
            // DST_IN keeps the reflection's pixels only as far as the gradient is opaque.
            canvas.drawRect(0, 0, layoutParams.width, layoutParams.height, paint);
        }
    }

    public void setHeight(float height) {
        this.height = height;
        updatePaint();
    }

}
