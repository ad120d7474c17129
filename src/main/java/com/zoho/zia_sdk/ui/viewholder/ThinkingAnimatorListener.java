/*
 * Makes an animation repeat: whenever an animation this listener is attached to ends, it starts
 * the holder's superAnimatorSet again. In Android, cancelling an animator also delivers
 * onAnimationEnd, so a cancel would restart the set unless this listener is removed first.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ThinkingAnimatorListener extends AnimatorListenerAdapter {

    private final ZiaThinkingViewHolder holder;

    public ThinkingAnimatorListener(ZiaThinkingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The holder's superAnimatorSet must be assigned before the first end arrives; if it is
        // still null, this call throws NullPointerException.
        holder.superAnimatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }
}
