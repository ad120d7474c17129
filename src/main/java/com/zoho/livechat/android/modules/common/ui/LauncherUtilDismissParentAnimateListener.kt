/*
 * Finishes the slide of the drag-to-dismiss panel. When the animation ends, the panel is hidden
 * first and then moved to totalTranslation, so it is out of sight before it jumps to that offset.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.dismissingAnimationRunning
import com.zoho.salesiqembed.ktx.hide

internal class LauncherUtilDismissParentAnimateListener(
    private val launcherView: LauncherView,
    private val totalTranslation: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        launcherView.dragHereToDismissParentView?.hide()
        launcherView.dragHereToDismissParentView?.translationY = totalTranslation
        // Clears the shared dismissingAnimationRunning flag. The dismiss-text and scrim listeners
        // also reset this flag when their own animations end.
        dismissingAnimationRunning = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
