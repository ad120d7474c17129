/*
 * Hides the fragment's tip view when its animation ends; start and repeat callbacks do nothing.
 */
package com.zoho.notebook.fragments

import android.view.View
import android.view.animation.Animation

class TipAnimationListener(private val fragment: NoteGroupFragment): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // The ?. calls skip both steps if the fragment's tip view is null.
        fragment.mTipView?.visibility = View.GONE
        fragment.mTipView?.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation?) {}
}
