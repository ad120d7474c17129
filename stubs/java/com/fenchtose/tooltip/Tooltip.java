// Stands in for the unavailable fenchtose Tooltip library (not served on Maven Central).
package com.fenchtose.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layer laid over a root view (it fills the root) that shows a content view next to an anchor
 * view, with an optional triangular tip pointing at the anchor. The caller fills the public fields
 * (as the library's Builder does) and adds the tooltip to the root. A touch outside the content
 * dismisses a cancelable tooltip: it leaves the root and its listeners hear onDismissed.
 */
public class Tooltip extends ViewGroup {

    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    public int[] anchorLocation = new int[2];
    public int[] holderLocation = new int[2];
    public boolean isCancelable = true;
    public boolean autoAdjust = true;
    public boolean showTip;
    public Point anchorPoint = new Point();
    public int[] tooltipSize = new int[2];
    public boolean isDismissed;
    public boolean hasDrawn;
    public boolean isAttached;
    public View contentView;
    public View anchorView;
    public Listener builderListener;
    public int position = BOTTOM;
    public Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tip's colour is never given to tipPaint in this stub, so the tip draws in the paint's
     * default colour unless the caller sets it. The library paints the tip in that colour.
     */
    public Tip tip;
    public Listener listener;
    public Path tipPath = new Path();

    public Tooltip(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (contentView != null) {
            measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            tooltipSize[0] = contentView.getMeasuredWidth();
            tooltipSize[1] = contentView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView == null || anchorView == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        getLocationInWindow(holderLocation);
        anchorView.getLocationInWindow(anchorLocation);
        int ax = anchorLocation[0] - holderLocation[0];
        int ay = anchorLocation[1] - holderLocation[1];
        int aw = anchorView.getWidth();
        int ah = anchorView.getHeight();
        int cw = contentView.getMeasuredWidth();
        int ch = contentView.getMeasuredHeight();
        int tipW = showTip && tip != null ? tip.width : 0;
        int tipH = showTip && tip != null ? tip.height : 0;

        int pos = position;
        if (autoAdjust) {
            // Flip to the opposite side when the preferred side has no room and the other has.
            if (pos == BOTTOM && ay + ah + tipH + ch > height && ay - tipH - ch >= 0) pos = TOP;
            else if (pos == TOP && ay - tipH - ch < 0 && ay + ah + tipH + ch <= height) pos = BOTTOM;
            else if (pos == RIGHT && ax + aw + tipW + cw > width && ax - tipW - cw >= 0) pos = LEFT;
            else if (pos == LEFT && ax - tipW - cw < 0 && ax + aw + tipW + cw <= width) pos = RIGHT;
        }

        int left;
        int top;
        switch (pos) {
            case TOP:
                anchorPoint.set(ax + aw / 2, ay);
                left = anchorPoint.x - cw / 2;
                top = ay - tipH - ch;
                break;
            case LEFT:
                anchorPoint.set(ax, ay + ah / 2);
                left = ax - tipW - cw;
                top = anchorPoint.y - ch / 2;
                break;
            case RIGHT:
                anchorPoint.set(ax + aw, ay + ah / 2);
                left = ax + aw + tipW;
                top = anchorPoint.y - ch / 2;
                break;
            case BOTTOM:
            default:
                anchorPoint.set(ax + aw / 2, ay + ah);
                left = anchorPoint.x - cw / 2;
                top = ay + ah + tipH;
                break;
        }
        left = Math.max(0, Math.min(left, width - cw));
        top = Math.max(0, Math.min(top, height - ch));
        contentView.layout(left, top, left + cw, top + ch);

        tipPath.reset();
        if (showTip && tip != null) {
            int half = tip.width / 2;
            tipPath.moveTo(anchorPoint.x, anchorPoint.y);
            switch (pos) {
                case TOP:
                    tipPath.lineTo(anchorPoint.x - half, top + ch);
                    tipPath.lineTo(anchorPoint.x + half, top + ch);
                    break;
                case LEFT:
                    tipPath.lineTo(left + cw, anchorPoint.y - half);
                    tipPath.lineTo(left + cw, anchorPoint.y + half);
                    break;
                case RIGHT:
                    tipPath.lineTo(left, anchorPoint.y - half);
                    tipPath.lineTo(left, anchorPoint.y + half);
                    break;
                case BOTTOM:
                default:
                    tipPath.lineTo(anchorPoint.x - half, top);
                    tipPath.lineTo(anchorPoint.x + half, top);
                    break;
            }
            tipPath.close();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showTip && tip != null && tipPaint != null) {
            canvas.drawPath(tipPath, tipPaint);
        }
        super.dispatchDraw(canvas);
        hasDrawn = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView != null && event.getX() >= contentView.getLeft() && event.getX() <= contentView.getRight()
                && event.getY() >= contentView.getTop() && event.getY() <= contentView.getBottom()) {
            return true;
        }
        if (isCancelable) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    /** Removes the tooltip from its root once; the listeners hear onDismissed after that. */
    public void dismiss() {
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
        if (contentView != null && contentView.getParent() == this) {
            removeView(contentView);
        }
        if (builderListener != null) {
            builderListener.onDismissed();
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /** Told when the tooltip has been dismissed. */
    public interface Listener {
        void onDismissed();
    }

    /** The tip's base width, height (from base to apex) and fill colour. */
    public static class Tip {
        public int width;
        public int height;
        public int color;

        public Tip(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    /** Collects the views and options of one tooltip; the caller builds the tooltip from them. */
    public static class Builder {
        public Context context;
        public View anchorView;
        public View contentView;
        public ViewGroup rootView;
        public Listener listener;
        public Tip tip;
        public Listener myListener;
        public Tooltip tooltip;

        /**
         * This Builder only holds fields. It has none of the library's anchor, content, into,
         * withTip or show methods, where show builds the tooltip and adds it to the root; here the
         * caller must fill the Tooltip's fields and add it itself.
         */
        public Builder(Context context) {
            this.context = context;
        }
    }
}
