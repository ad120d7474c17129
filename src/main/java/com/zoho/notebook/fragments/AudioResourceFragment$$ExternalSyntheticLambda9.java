/*
 * Animator update listener that, on every animation frame, passes the stored fragment, two floats
 * fixed at construction and the running ValueAnimator to one of two static AudioResourceFragment
 * methods. Id 0 picks the first method and any other id the second.
 */
package com.zoho.notebook.fragments;

import android.animation.ValueAnimator;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda9 implements ValueAnimator.AnimatorUpdateListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment f$0;
    /**
     * Both floats are captured once, so every frame sees the same pair while the animator argument
     * carries the changing animated value.
     */
    public final /* synthetic */ float f$1;
    public final /* synthetic */ float f$3;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda9(AudioResourceFragment fragment, float f, float f2, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
        this.f$1 = f;
        this.f$3 = f2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.$r8$classId) {
            case 0:
                AudioResourceFragment.$r8$lambda$MKYH8CxvqakAtWrUc6ejs96v_8U(this.f$0, this.f$1, this.f$3, valueAnimator);
                return;
            default:
                AudioResourceFragment.$r8$lambda$96cjW4lTIzWzGoauQOYzHbIm1iE(this.f$0, this.f$1, this.f$3, valueAnimator);
                return;
        }
    }
}
