/*
 * Animator listener that completes a visibility change of the toggle FAB and then resumes the
 * coroutine suspended on it. When the animation ends it hides each mini FAB that may not be shown
 * and restores the collapsed base state if the icons are not expanded. It then runs the optional
 * callback.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.animation.Animator
import com.zoho.salesiqembed.ktx.hide
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MobilistenCoreToggleFABChangeVisibilityDoOnEnd(
    private val canShowSecondary: Boolean,
    private val fab: MobilistenCoreToggleFAB,
    private val canShowPrimary: Boolean,
    private val isBaseFab: Boolean,
    private val onEnd: (() -> Unit)?,
    private val continuation: Continuation<Unit>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (!canShowSecondary) {
            fab.hideMiniFabTwo()
        }
        if (!canShowPrimary) {
            fab.hideMiniFabOne()
        }
        if (!fab.isIconsExpanded) {
            fab.applyBaseFABCollapsedState()
            if (isBaseFab) {
                fab.scrimView?.hide()
                // Alpha is reset to 1 after hiding so the scrim starts fully opaque the next time
                // it appears.
                fab.scrimView?.alpha = 1f
            }
        }
        onEnd?.invoke()
        // Resuming comes last, so the awaiting coroutine continues only once all view state above
        // is applied.
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
