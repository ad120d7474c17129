/*
 * Captures a fragment and six numbers so that one animator listener class can route each frame of
 * a progress animation to AudioNoteFragment or AudioResourceFragment. The captured values and the
 * live ValueAnimator pass straight through to the chosen static method.
 */
package com.zoho.notebook.fragments;

import android.animation.ValueAnimator;

public final class AudioNoteFragmentAnimatorAltUpdate implements ValueAnimator.AnimatorUpdateListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final BaseCardFragmentKotlin fragment;
    public final float fromValue;
    public final float toValue;
    public final int position;
    public final float fromOffset;
    public final float toOffset;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fragment field is typed as the shared base, so each case casts it. Variant 0 needs
        // an AudioNoteFragment, and any other value needs an AudioResourceFragment, or the frame
        // throws ClassCastException.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onProgressAnimationUpdate((AudioNoteFragment) this.fragment, this.fromValue, this.toValue, this.position, this.fromOffset, this.toOffset, valueAnimator);
                return;
            default:
                AudioResourceFragment.onProgressAnimationUpdate((AudioResourceFragment) this.fragment, this.fromValue, this.toValue, this.position, this.fromOffset, this.toOffset, valueAnimator);
                return;
        }
    }

    /**
     * The parameters map in order to fromValue, toValue, position, fromOffset and toOffset, with
     * variant last. So (frag, 0f, 1f, 2, 10f, 20f, 1) hands those five values to
     * AudioResourceFragment.onProgressAnimationUpdate.
     */
    public AudioNoteFragmentAnimatorAltUpdate(BaseCardFragmentKotlin fragment, float f, float f2, int position, float f3, float f4, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.fromValue = f;
        this.toValue = f2;
        this.position = position;
        this.fromOffset = f3;
        this.toOffset = f4;
    }
}
