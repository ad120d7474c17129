/*
 * Lets one animator listener class serve both the open and the close animation of an
 * AudioNoteFragment. Each frame forwards the captured start and end values plus the running
 * ValueAnimator to the static handler picked by variant.
 */
package com.zoho.notebook.fragments;

import android.animation.ValueAnimator;

public final class AudioNoteFragmentAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final AudioNoteFragment fragment;
    public final float startValue;
    public final float endValue;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 routes to onOpenAnimationUpdate; every other value routes to
        // onCloseAnimationUpdate, with the same arguments.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onOpenAnimationUpdate(this.fragment, this.startValue, this.endValue, valueAnimator);
                return;
            default:
                AudioNoteFragment.onCloseAnimationUpdate(this.fragment, this.startValue, this.endValue, valueAnimator);
                return;
        }
    }

    public AudioNoteFragmentAnimatorUpdate(AudioNoteFragment fragment, float f, float f2, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.startValue = f;
        this.endValue = f2;
    }
}
