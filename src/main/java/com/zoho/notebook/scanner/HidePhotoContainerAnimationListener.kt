/*
 * Animation listener with empty start, repeat and end callbacks, so it does nothing on any
 * animation event.
 */
package com.zoho.notebook.scanner

import android.view.animation.Animation

class HidePhotoContainerAnimationListener : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }

}
