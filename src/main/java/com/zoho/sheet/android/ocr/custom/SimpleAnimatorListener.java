package com.zoho.sheet.android.ocr.custom;

import android.animation.Animator;

/**
 * An Animator listener whose callbacks do nothing until overridden; callers override the ones
 * they need, mostly onAnimationEnd. The animator passed may be null when a change is applied at
 * once.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
