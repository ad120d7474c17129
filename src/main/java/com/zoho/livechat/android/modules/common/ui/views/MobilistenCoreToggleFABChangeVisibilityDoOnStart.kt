/*
 * Animator listener that, as the animation starts, makes each allowed mini FAB and its title
 * visible so they are on screen while animating. A FAB is changed only when it is allowed and not
 * already visible. Nothing is hidden here; hiding happens in the end listener.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.animation.Animator
import android.view.View

class MobilistenCoreToggleFABChangeVisibilityDoOnStart(
    private val canShowPrimary: Boolean,
    private val fab: MobilistenCoreToggleFAB,
    private val canShowSecondary: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        if (canShowPrimary && fab.miniFabOne.visibility != View.VISIBLE) {
            fab.miniFabOne.visibility = View.VISIBLE
            fab.miniFabOneTitle.visibility = View.VISIBLE

        }
        if (canShowSecondary && fab.miniFabTwo.visibility != View.VISIBLE) {
            fab.miniFabTwo.visibility = View.VISIBLE
            fab.miniFabTwoTitle.visibility = View.VISIBLE
        }
    }
}
