/*
 * Finishes hiding the transcript panel once its animation ends, setting the container to GONE and
 * clearing the fragment's visibility flag.
 */
package com.zoho.notebook.videocard

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

class VideoResourceFragmentHideTranscriptListener(
    private val container: RelativeLayout,
    private val fragment: VideoResourceFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        // Only the end callback acts, so a cancelled animation leaves the container and the flag
        // unchanged here.
        container.visibility = View.GONE
        fragment.isTranscriptVisible = false
    }

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
