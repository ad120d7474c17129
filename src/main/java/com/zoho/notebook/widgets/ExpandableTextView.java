/*
 * Keeps the text at two lines with an end ellipsis, and switches between that and the full text
 * while animating the layout height between the two measured heights. expand and collapse each
 * measure the target height first, flip the expanded flag at once and hand the change to
 * animateHeight. animateHeight writes each animated value into the layout params and restores
 * WRAP_CONTENT at the end. The animating flag makes further expand and collapse calls return until
 * the running animation ends, and the listener hears of a change only after that.
 */
package com.zoho.notebook.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows a few lines and expands to its whole text, animating its height.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }

    private static final int COLLAPSED_LINES = 2;
    /**
     * Animation length in milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final long DURATION = 200;

    private OnExpandListener onExpandListener;
    private boolean expanded;
    private boolean animating;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expanded || animating) {
            return;
        }
        // The current height is the animation's start. The view is then remeasured at its current
        // width with unbounded height to get the full text's height as the end.
        int startHeight = getMeasuredHeight();
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        expanded = true;
        animateHeight(startHeight, getMeasuredHeight(), () -> {
            if (onExpandListener != null) {
                onExpandListener.onExpand(this);
            }
        });
    }

    public void collapse() {
        if (!expanded || animating) {
            return;
        }
        // Measures at two lines only to learn the end height, then lifts the line limit again so
        // the text isn't cut short while the height shrinks. The limit and ellipsis come back only
        // in the end callback.
        int startHeight = getMeasuredHeight();
        setMaxLines(COLLAPSED_LINES);
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = getMeasuredHeight();
        setMaxLines(Integer.MAX_VALUE);
        expanded = false;
        animateHeight(startHeight, endHeight, () -> {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
            if (onExpandListener != null) {
                onExpandListener.onCollapse(this);
            }
        });
    }

    private void animateHeight(int from, int to, Runnable onEnd) {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Each frame sets a fixed pixel height. Without layout params the size doesn't
                // animate, but the end callback still runs.
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    // WRAP_CONTENT replaces the last fixed height, so later text or width changes
                    // resize the view again.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
                animating = false;
                onEnd.run();
            }
        });
        animator.start();
    }
}
