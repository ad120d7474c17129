/*
 * Slides the launcher's drag-to-dismiss panel up into view or down out of view while fading its
 * scrim, and the shared LauncherUtil.isDismissingAnimationRunning flag makes overlapping calls
 * return early unless forced. When showing, resetting that flag is left to
 * dismissViewAnimationTask, launched in this scope. When hiding, the two dismiss listeners are
 * attached. If includeLauncher is set, the launcher also slides down by the same distance and that
 * slide clears the flag when it ends. Otherwise, panels of recent other activities are reset to
 * the hidden position.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.salesiqembed.ktx.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("USELESS_CAST")
fun CoroutineScope.animateDismissViews(
    forceRunAnimation: Boolean,
    isBottomToTop: Boolean,
    includeLauncher: Boolean
) {
    if (!forceRunAnimation && LauncherUtil.isDismissingAnimationRunning) return
    val currentLauncher = LauncherUtil.currentLauncher ?: return
    if (currentLauncher.dragHereToDismissParentView == null) return

    // The hidden offset is the panel height plus its bottom margin, so a 120 px panel with a 40 px
    // margin gives 160 and sits fully below its resting spot.
    val startValue =
        currentLauncher.dragHereToDismissParentView!!.measuredHeight + LauncherUtil.dismissViewBottomMargin
    val translateStart = if (isBottomToTop) startValue.toFloat() else 0f
    val translateTo =
        if (isBottomToTop) 0f else (currentLauncher.dragHereToDismissParentView!!.measuredHeight + LauncherUtil.dismissViewBottomMargin).toFloat()

    if (isBottomToTop) {
        // Showing proceeds only from GONE, so a VISIBLE or INVISIBLE panel is left as is and the
        // running flag is not set.
        if (currentLauncher.dragHereToDismissParentView == null || currentLauncher.dragHereToDismissParentView!!.visibility != View.GONE) return
        currentLauncher.dragHereToDismissTextView?.alpha = 0f
        currentLauncher.dragHereToDismissScrimView?.show()
        currentLauncher.dragHereToDismissParentView?.show()
        currentLauncher.dragHereToDismissParentView?.translationY = startValue.toFloat()
    } else {
        // Hiding proceeds only from VISIBLE, and the panel is snapped to offset 0 so the slide
        // always starts from rest.
        if (currentLauncher.dragHereToDismissParentView == null || currentLauncher.dragHereToDismissParentView!!.visibility != View.VISIBLE) return
        currentLauncher.dragHereToDismissTextView?.alpha = 0f
        currentLauncher.dragHereToDismissParentView?.translationY = 0f
    }
    // The flag is set only after the visibility checks pass, so an early return never leaves it
    // on.
    LauncherUtil.isDismissingAnimationRunning = true

    val dismissScreenStartAlpha = if (isBottomToTop) 0f else 1f
    val dismissScreenEndAlpha = if (isBottomToTop) 1f else 0f

    val dismissAnimator = ObjectAnimator.ofFloat(
        currentLauncher.dragHereToDismissParentView, "translationY", translateStart, translateTo
    ).apply {
        duration = 200
        interpolator = DecelerateInterpolator()
    }

    val screenCounterAnimator = ObjectAnimator.ofFloat(
        currentLauncher.dragHereToDismissScrimView, "alpha", dismissScreenStartAlpha,
        dismissScreenEndAlpha
    ).apply {
        duration = 200
        interpolator = DecelerateInterpolator()
    }

    if (isBottomToTop) {
        // No listeners are attached on this path, and dismissViewAnimationTask is given the same
        // 200 ms the animators use.
        launch {
            dismissViewAnimationTask(200, currentLauncher)
        }
    } else {
        dismissAnimator.addListener(object : DismissAnimatorListener(currentLauncher, translateTo) {})
        screenCounterAnimator.addListener(object : DismissScrimAnimatorListener(currentLauncher, 0f) {})
        if (includeLauncher) {
            // This runs only while the previous activity is not stopped. Each map entry whose
            // launcher hash code differs from the current one is removed from LDChatConfig and the
            // window, and its dismiss view is cleared. runCatching swallows any exception from the
            // loop.
            if (!SalesIQApplicationManager.isPreviousActivityStopped()) {
                // Remove the launchers attached to other activities, keeping only the current one
                runCatching {
                    val views: Iterator<Map.Entry<Int, LauncherUtil.LauncherView>> =
                        LauncherUtil.launchersMapView.entries.iterator()

                    while (views.hasNext()
                    ) {
                        val viewEntry = views.next()
                        val launcherView = viewEntry.value
                        if (LauncherUtil.currentLauncher.hashCode() as Int
                            != launcherView.hashCode() as Int
                        ) {
                            LDChatConfig.removeView(viewEntry.key as Int)
                            LauncherUtil.windowManager
                                ?.removeViewImmediate(launcherView.layout as View)
                            LauncherUtil.clearDismissView(launcherView)
                        }
                    }
                }
                // The whole map is emptied after the loop, whether or not the loop threw.
                LauncherUtil.launchersMapView.clear()
            }
            val launcherShiftYValue = translateTo + 0f

            // This moves both the alias FAB root and the core FAB from 0 to the hidden offset, so
            // the launcher travels with the panel.
            val launcherAnimator =
                ValueAnimator.ofFloat(*floatArrayOf(0.0f, launcherShiftYValue))
                    .apply {
                        duration = 200
                        interpolator = DecelerateInterpolator()
                    }

            launcherAnimator.addUpdateListener { valueAnimator ->
                currentLauncher.baseFabAliasBinding?.root.let {
                    it?.setTranslationY(
                        (valueAnimator.animatedValue as Float)
                    )
                }
                currentLauncher.binding?.siqCustomCoreFab?.setTranslationY(
                    (valueAnimator.animatedValue as Float)
                )
            }
            // On this path only the end callback resets the running flag, and cancel does nothing.
            launcherAnimator.addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    LauncherUtil.isDismissingAnimationRunning = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            launcherAnimator.start()
        } else if (!SalesIQApplicationManager.isPreviousActivityStopped() &&
            SalesIQApplicationManager.activityHashCodes.size > 1
        ) {
            // The size is capped at 3, so subList(1, size) takes at most the two activities before
            // the newest. With 5 hash codes, reversed indices 1 and 2 are used; with 2, only index
            // 1.
            val size =
                if (3 > SalesIQApplicationManager.activityHashCodes.size) SalesIQApplicationManager.activityHashCodes.size else 3
            SalesIQApplicationManager.activityHashCodes
                .reversed()
                .subList(1, size).forEach {
                    // These panels jump straight to the hidden offset and their scrims become
                    // transparent, with no animation.
                    LauncherUtil.launchersMapView[it]?.dragHereToDismissParentView?.translationY =
                        (translateTo + 0)
                    LauncherUtil.launchersMapView[it]?.dragHereToDismissScrimView?.alpha =
                        0f
                }
        }
    }
    // Every path that gets here starts both animators together, each lasting 200 ms.
    screenCounterAnimator.start()
    dismissAnimator.start()
}
