/*
 * Ends the fade-in started by animateDismissText. When the animator finishes, the label's alpha is
 * set to exactly 1 and the shared dismissing flag is cleared.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.dismissingAnimationRunning

internal class LauncherUtilDismissTextAnimateListener(private val launcherView: LauncherView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Sets the final alpha explicitly, so the label ends fully opaque even if the animator
        // stopped before its last frame.
        launcherView.dragHereToDismissTextView?.alpha = 1f
        dismissingAnimationRunning = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
