package com.zoho.notebook.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small view animations shared by the screens.
 */
public class ZNAnimationUtils {
    private static final long DEFAULT_DURATION = 300;
    private static final long SHAKE_DURATION = 400;
    private static final long ROTATE_DURATION = 1000;

    /**
     * An alpha 0 to 1 animator of the view, not started, so it can be played with others.
     */
    public static ObjectAnimator fadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(DEFAULT_DURATION);
        return animator;
    }

    public static void fadeIn(View view, int duration) {
        ObjectAnimator animator = fadeIn(view);
        animator.setDuration(duration);
        animator.start();
    }

    public static ObjectAnimator getFadeOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(DEFAULT_DURATION);
        return animator;
    }

    public static Animation getAlphaAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(DEFAULT_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * A translation animator of the view along x, in pixels, not started.
     */
    public static ObjectAnimator translationXAnimation(View view, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setDuration(DEFAULT_DURATION);
        return animator;
    }

    public static ObjectAnimator translationYAnimation(View view, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        animator.setDuration(DEFAULT_DURATION);
        return animator;
    }

    /**
     * The view moving along y from one offset to another, as an animator the caller can time and start.
     */
    public static ObjectAnimator createYTranslationAnimations(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Slides a list that has just been shown up into place from the given offset in dp.
     */
    public static void translationYanimation(View view, int offsetDp) {
        float offset = offsetDp * view.getResources().getDisplayMetrics().density;
        view.setTranslationY(offset);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(DEFAULT_DURATION)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Shakes the view sideways, as for a wrong entry.
     */
    public static void shakeAnimation(View view) {
        float distance = 10 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, distance);
        animator.setInterpolator(new CycleInterpolator(4));
        animator.setDuration(SHAKE_DURATION);
        animator.start();
    }

    /**
     * Pops the view in from nothing to its size.
     */
    public static void scalAnimation(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DEFAULT_DURATION)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Turns the view round and round until the returned animator is cancelled.
     */
    public static ObjectAnimator repeateRotateAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(ROTATE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }

    public static void slide(boolean show, int gravity, ViewGroup container, View view) {
        slide(show, gravity, container, view, null);
    }

    /**
     * Shows or hides the view by sliding it in or out on the given edge; onEnd runs when the slide
     * is over.
     */
    public static void slide(boolean show, int gravity, ViewGroup container, View view, final Function0<Unit> onEnd) {
        Transition transition = new Slide(gravity);
        transition.setDuration(DEFAULT_DURATION);
        transition.addTarget(view);
        if (onEnd != null) {
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    onEnd.invoke();
                }
            });
        }
        TransitionManager.beginDelayedTransition(container, transition);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
