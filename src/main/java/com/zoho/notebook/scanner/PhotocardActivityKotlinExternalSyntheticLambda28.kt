/*
 * Update listener for an animated TextView. classId 0 forwards the view and animator to a
 * PhotocardActivityKotlin handler; any other value forwards them to a
 * ScannerPhotocardActivityKotlin handler.
 */
package com.zoho.notebook.scanner

import android.animation.ValueAnimator
import android.widget.TextView

class PhotocardActivityKotlinExternalSyntheticLambda28(
    val view: TextView,
    val classId: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (classId) {
            0 -> PhotocardActivityKotlin.applyFilterLambda29Lambda28Lambda26Lambda25(view, animator)
            else -> ScannerPhotocardActivityKotlin.takeShotLambda48Lambda47Lambda45Lambda44(view, animator)
        }
    }
}
