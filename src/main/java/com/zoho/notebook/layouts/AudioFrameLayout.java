/*
 * Paints a filled rounded rectangle centered in the view under its children. The rectangle's
 * half-size comes from `radius` and is clamped to a 5-pixel inset from the view's edges. Corner
 * rounding comes from `rx`, color from one of the `setPaintColor` overloads, and `canDrawChildren`
 * can hide the children, leaving only the rectangle. Touches are never intercepted, so children
 * receive them.
 */
package com.zoho.notebook.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AudioFrameLayout extends FrameLayout {

    private Paint paint;
    private float radius;
    public boolean isCircle = false;
    /**
     * Corner radius used for both x and y in `drawRoundRect`; 50 by default.
     */
    public float rx = 50.0f;
    public boolean canDrawChildren = true;

    public AudioFrameLayout(Context context) {
        super(context);
        init();
    }

    public AudioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    private void init() {
        // A ViewGroup with no background can have its `draw` skipped, so this makes sure the
        // override below runs.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF();
        // Integer division happens before the float conversion: a width of 101 gives x = 50.0.
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        // Example: 200x100 view, radius 40 gives x=100, y=50 and rect (60,10,140,90). With radius
        // 60, top -10 becomes 5 and bottom 110 becomes 95, while left and right stay 40 and 160.
        rect.set(
                (x - radius > 0 ? x - radius : 5.0f),
                (y - radius > 0 ? y - radius : 5.0f),
                (x + radius < getWidth() ? x + radius : getWidth() - 5.0f),
                (y + radius < getHeight() ? y + radius : getHeight() - 5.0f));

        canvas.drawRoundRect(rect, rx, rx, paint);

        // When false, `super.draw` is skipped, so neither the background nor the children are
        // drawn, only the rectangle.
        if (canDrawChildren) {
            super.draw(canvas);
        }
    }

    public float getRadius() {
        return radius;
    }

    public boolean isCircle() {
        return isCircle;
    }

    /**
     * `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse.
     */
    public void setPaintColor(String color) {
        paint.setColor(Color.parseColor(color));
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }
}
