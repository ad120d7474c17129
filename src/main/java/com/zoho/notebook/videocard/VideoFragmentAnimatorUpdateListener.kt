/*
 * Drives layout moves and scrubber scaling frame by frame: each ValueAnimator tick goes to a
 * static update method on VideoFragment or VideoResourceFragment, or, for any id not listed,
 * scales a DefaultTimeBar's scrubber directly.
 */
package com.zoho.notebook.videocard

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout

import com.google.android.exoplayer2.ui.DefaultTimeBar

// Applies animation updates to the view for the animation selected by actionId.
class VideoFragmentAnimatorUpdateListener(val actionId: Int, val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val view = view
        // Ids 0 to 5 need the view to be a RelativeLayout; every other id, negatives included,
        // needs a DefaultTimeBar, or the cast throws on the first frame.
        when (actionId) {
            0 -> VideoFragment.onMoveControlsBothLandUpdate(view as RelativeLayout, animator)
            1 -> VideoFragment.onMoveControlsBackPortraitUpdate(view as RelativeLayout, animator)
            2 -> VideoFragment.onMoveControlsBothBackUpdate(view as RelativeLayout, animator)
            3 -> VideoResourceFragment.onMoveControlsBothLandUpdate(view as RelativeLayout, animator)
            4 -> VideoResourceFragment.onMoveControlsBothPortraitUpdate(view as RelativeLayout, animator)
            5 -> VideoResourceFragment.onMoveControlsBothBackUpdate(view as RelativeLayout, animator)
            else -> {
                val bar = view as DefaultTimeBar
                // The animator must produce Float values, as ValueAnimator.ofFloat does.
                bar.scrubberScale = animator.animatedValue as Float
                // Redraws only the seek region rather than the whole bar.
                bar.invalidate(bar.seekBounds)
            }
        }
    }
}
