/*
 * Completes the scrim fade behind the drag-to-dismiss area. At the end the scrim is hidden, its
 * alpha is set to the given end value, and the shared dismissing flag is cleared.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.dismissingAnimationRunning
import com.zoho.salesiqembed.ktx.hide

internal class LauncherUtilScrimAnimateListener(
    private val launcherView: LauncherView,
    private val scrimViewAlphaEnd: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        launcherView.dragHereToDismissScrimView?.hide()
        // Resets alpha after hiding, so the next time the scrim is shown it starts from
        // scrimViewAlphaEnd rather than from whatever the last frame left.
        launcherView.dragHereToDismissScrimView?.alpha = scrimViewAlphaEnd
        dismissingAnimationRunning = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
