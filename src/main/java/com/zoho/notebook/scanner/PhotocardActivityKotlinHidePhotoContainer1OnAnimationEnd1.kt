/*
 * Every callback has an empty body, so registering this listener leaves start, end and repeat
 * events without any effect.
 */
package com.zoho.notebook.scanner

import android.view.animation.Animation

// Listener that deliberately ignores all animation events.
class PhotocardActivityKotlinHidePhotoContainer1OnAnimationEnd1 : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * Since end does nothing, any step that must follow the hide animation has to be started some
     * other way.
     */
    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
