/*
 * Listens to the fragment's enter or exit animation, marking it in progress at start and updating
 * the fragment's hidden state shortly after it ends.
 */
package com.zoho.notebook.imagecard

import android.os.Handler
import android.view.animation.Animation

class PhotoCardCameraFragmentOnCreateAnimation1(private val fragment: PhotoCardCameraFragment, private val enter: Boolean) :
    Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        val handler = Handler()
        handler.postDelayed({
            if (enter) {
                fragment.onFragmentHide(isHidden = false)
            } else {
                fragment.showCameraInitializeView()
                fragment.onFragmentHide(isHidden = true)
            }
        }, 25)
        // Cleared at once, so the flag is already false during the 25 ms before the delayed show
        // or hide runs.
        fragment.isAnimationInProgress = false
    }

    override fun onAnimationStart(animation: Animation) {
        fragment.isAnimationInProgress = true
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
