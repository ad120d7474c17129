/*
 * Draws a dashed rectangle that follows a drag gesture on top of its children. A caller feeds
 * touch phases to onDragEvent: down stores the anchor and starts a fresh rectangle, each move
 * rebuilds it between the anchor and the current point through makeRect, and up hides it. Every
 * call ends with invalidate, so onDraw redraws from the shared rectF and clear state.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zoho.shapes.events.dragselectionbox.DragEventType;

/**
 * View class for draw rectangle box on canvas for selected shape.
 *
 */
public class DragSelectionView extends FrameLayout {

    private float downX, downY;
    private RectF rectF;
    private Paint paint;
    /**
     * When true, onDraw draws nothing; true from init until the first down and again after each
     * up.
     */
    private Boolean clear;


    public DragSelectionView(Context context) {
        super(context);
        init();
    }

    public DragSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        // A FrameLayout skips onDraw by default, so without this the rectangle would never appear.
        setWillNotDraw(false);
        rectF = new RectF();
        clear = true;
    }

    /**
     * Orders anchor and point so left<=right and top<=bottom in any drag direction. Example:
     * anchor (100,50), point (40,80) gives left 40, top 50, right 100, bottom 80.
     */
    private void makeRect(float x, float y) {
        float lef, top, right, bottom;
        lef = downX < x ? downX : x;
        top = downY < y ? downY : y;
        right = (lef != downX) ? downX : x;
        bottom = (top != downY) ? downY : y;
        rectF.left = lef;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
    }

    /**
     * Returns the live object: later moves keep changing it, the next down replaces it, and after
     * an up it still holds the last bounds.
     */
    public RectF getRectF() {
        return rectF;
    }

    /**
     * Add draw rectangle call back.
     * @param action on which touch like down, up, move.
     * @param downX x position where we have touched on canvas.
     * @param downY y position where we have touched on canvas.
     */
    public void onDragEvent(@DragEventType int action, float downX, float downY) {
        // On a move the two coordinates are the current touch point, not the anchor. Any other
        // action value only redraws.
        switch (action) {
            case 0: // down
                clear = false;
                this.downX = downX;
                this.downY = downY;
                rectF = new RectF();
                break;
            case 1: // move
                makeRect(downX, downY);
                break;
            case 2: // up
                clear = true;
                break;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!clear) {
            canvas.drawRect(rectF, paint);
        }
    }

}
