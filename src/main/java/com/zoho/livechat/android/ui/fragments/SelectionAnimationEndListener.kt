/*
 * Animator listener that, when the preceding animation ends, hides the normal icon and springs the
 * selected icon's vertical translation back to zero with a slight bounce.
 */
package com.zoho.livechat.android.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

internal class SelectionAnimationEndListener(
    private val normalView: ImageView,
    private val selectionView: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        normalView.visibility = View.GONE

        val updatedView = SpringAnimation(selectionView, DynamicAnimation.TRANSLATION_Y, 0f)
        val updatedSpring = SpringForce()
        // Low bouncy damping with stiffness 1500, the value of SpringForce.STIFFNESS_MEDIUM,
        // settles quickly after a small overshoot.
        updatedSpring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        updatedSpring.stiffness = 1500F
        updatedSpring.finalPosition = 0f
        updatedView.spring = updatedSpring
        updatedView.start()
    }
}
