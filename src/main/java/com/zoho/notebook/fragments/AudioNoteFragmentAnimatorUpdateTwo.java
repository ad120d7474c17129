/*
 * Routes each frame of a position animation to AudioNoteFragment or AudioResourceFragment, sharing
 * one listener class between them. The two captured value/offset pairs and the ValueAnimator pass
 * through unchanged.
 */
package com.zoho.notebook.fragments;

import android.animation.ValueAnimator;

public final class AudioNoteFragmentAnimatorUpdateTwo implements ValueAnimator.AnimatorUpdateListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final BaseCardFragmentKotlin fragment;
    public final float fromValue;
    public final float toValue;
    public final float fromOffset;
    public final float toOffset;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Variant 0 casts the base-typed fragment to AudioNoteFragment, and any other value casts
        // it to AudioResourceFragment. A mismatched fragment throws on the first animation frame.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onPositionAnimationUpdate((AudioNoteFragment) this.fragment, this.fromValue, this.toValue, this.fromOffset, this.toOffset, valueAnimator);
                return;
            default:
                AudioResourceFragment.onPositionAnimationUpdate((AudioResourceFragment) this.fragment, this.fromValue, this.toValue, this.fromOffset, this.toOffset, valueAnimator);
                return;
        }
    }

    /**
     * Parameter order is fromValue, toValue, fromOffset, toOffset, then variant, which is the same
     * order the handlers receive them in.
     */
    public AudioNoteFragmentAnimatorUpdateTwo(BaseCardFragmentKotlin fragment, float f, float f2, float f3, float f4, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.fromValue = f;
        this.toValue = f2;
        this.fromOffset = f3;
        this.toOffset = f4;
    }
}
