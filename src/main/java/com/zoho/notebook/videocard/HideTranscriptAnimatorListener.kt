/*
 * Finishes a transcript hide: when the animator ends, the container is taken out of layout and the
 * fragment's transcript flag is cleared.
 */
package com.zoho.notebook.videocard

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

class HideTranscriptAnimatorListener(val container: RelativeLayout, val fragment: VideoResourceFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // Gone, so the container stops taking layout space.
        container.visibility = View.GONE
        fragment.isTranscriptVisible = false
    }

    /**
     * Empty because Animator.cancel() is followed by onAnimationEnd, which still hides the
     * container and clears the flag.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
