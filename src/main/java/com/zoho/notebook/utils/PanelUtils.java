package com.zoho.notebook.utils;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * The weight sum of the screen's side-by-side panel layout (tablet split view). A screen sets its
 * panel container with {@link #setPanel(LinearLayout)}; {@link #onWeightSumChanged(float, int)}
 * then animates the container's weight sum to the new value, so the panels resize together.
 */
public final class PanelUtils {

    private static PanelUtils instance;

    private WeakReference<LinearLayout> panelRef;
    private ValueAnimator animator;
    private float weightSum = 1.0f;
    private boolean pendingWeightSum;

    private PanelUtils() {
    }

    public static synchronized PanelUtils getInstance() {
        if (instance == null) {
            instance = new PanelUtils();
        }
        return instance;
    }

    /** The panel container whose weight sum follows {@link #onWeightSumChanged(float, int)}. */
    public void setPanel(LinearLayout panel) {
        panelRef = panel != null ? new WeakReference<>(panel) : null;
        if (panel != null && pendingWeightSum) {
            pendingWeightSum = false;
            panel.setWeightSum(weightSum);
            panel.requestLayout();
        } else if (panel != null && panel.getWeightSum() > 0f) {
            weightSum = panel.getWeightSum();
        }
    }

    /**
     * Moves the panel container's weight sum to {@code newWeightSum} over {@code durationMs}
     * milliseconds (at once for 0 or less). The value is kept when no panel is set, and applied
     * when one is.
     */
    public void onWeightSumChanged(float newWeightSum, int durationMs) {
        float from = weightSum;
        weightSum = newWeightSum;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final LinearLayout panel = panelRef != null ? panelRef.get() : null;
        pendingWeightSum = panel == null;
        if (panel == null) {
            return;
        }
        if (durationMs <= 0 || from == newWeightSum) {
            panel.setWeightSum(newWeightSum);
            panel.requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(from, newWeightSum);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            panel.setWeightSum((float) animation.getAnimatedValue());
            panel.requestLayout();
        });
        animator.start();
    }
}
