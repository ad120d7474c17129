/*
 * Colour wheel view whose selection is held as HSV in one array, with value fixed at 1.
 * onSizeChanged builds the wheel shader for the current size, and onDraw paints it and places the
 * marker using hue as the angle and saturation as the distance. onTouchEvent runs that mapping
 * backwards from the touch point before reporting the new colour.
 */
package com.zoho.notebook.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.notebook.interfaces.ColorChangeListener;

/**
 * Colour wheel: hue around the circle, saturation from the white centre outwards. The picked
 * colour is marked with a ring and reported to the listener.
 */
public class ColorPicker extends View {

    /**
     * Seven sweep stops, with the first and last the same, so the wheel joins without a seam at 0
     * degrees.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private ColorChangeListener listener;
    private float radius;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        // Brightness is discarded so any colour lands on the wheel, which only shows full-value
        // colours.
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        // A view too small to fit the wheel leaves radius at or below 0, and onDraw and
        // onTouchEvent then skip their work.
        if (radius <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        Shader hue = new SweepGradient(cx, cy, HUES, null);
        // White at the centre fading to transparent at the rim is laid over the hue sweep, giving
        // the saturation falloff.
        Shader saturation = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        // Angle and distance use the same axes as atan2 in onTouchEvent, with y growing downward,
        // so the marker sits where the finger was.
        float x = cx + (float) (Math.cos(angle) * hsv[1] * radius);
        float y = cy + (float) (Math.sin(angle) * hsv[1] * radius);
        // A dark ring is used near the pale centre, where a white one would not show.
        selectorPaint.setColor(hsv[1] < 0.3f ? Color.DKGRAY : Color.WHITE);
        canvas.drawCircle(x, y, selectorPaint.getStrokeWidth() * 4, selectorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (radius <= 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = hue < 0 ? hue + 360 : hue;
        // A touch 50 px right of centre with radius 100 gives hue 0 and saturation 0.5; touches
        // beyond the rim clamp to full saturation.
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        hsv[2] = 1f;
        invalidate();
        if (listener != null) {
            // Called on every touch event, including down and each move, not just on release.
            listener.onColorChange(Color.HSVToColor(hsv), true, false, false);
        }
        return true;
    }
}
