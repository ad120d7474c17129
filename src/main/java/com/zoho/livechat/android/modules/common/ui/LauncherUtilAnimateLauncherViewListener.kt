/*
 * Fixes the launcher's resting place once its move animation ends. The final Y comes from a shared
 * FloatRef, read only at that moment. When both chat and calls are enabled without history, the
 * FAB holder is pinned to the top or bottom with margins derived from that Y and pushed to the
 * start or end side, and the secondary root is hidden. The position, an is-end flag and the new
 * vertical side are then saved through DeviceConfig.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.addNavigationBarHeight
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.application
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.currentLauncher
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.isBothChatAndCallsEnabledWithoutHistory
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.screenHeight
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.screenHeightIncludingStatusBarHeight
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.dpToPx
import kotlin.jvm.internal.Ref.FloatRef

internal class LauncherUtilAnimateLauncherViewListener(
    private val launcherView: LauncherView,
    private val endY: FloatRef,
    private val isLauncherInStartSide: Boolean,
    private val newVerticalSide: MobilistenToggleFAB.VerticalSide,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Truncates Y to an Int once for saving; the margin steps below truncate the same element
        // again.
        val yPosForLauncher = endY.element.toInt()
        LiveChatUtil.log("LauncherPos onEnd " + endY.element + " " + (screenHeight - endY.element.toInt() - dpToPx(88)))
        if (isBothChatAndCallsEnabledWithoutHistory) {
            launcherView.binding?.siqCustomCoreFab?.let { fabsHolder ->
                val marginLayoutParamsLocal = fabsHolder.getLayoutParams() as ConstraintLayout.LayoutParams
                // The side is taken from the FAB's current visibility state, not from
                // newVerticalSide.
                if (launcherView.binding?.siqCustomCoreFab?.fabsVisibility?.verticalSide == MobilistenToggleFAB.VerticalSide.Top) {
                    // Measures from Y down to the bottom of the screen, status bar included, less
                    // 88 dp. For example, a height of 2000, a Y of 400 and 88 dp = 264 px give
                    // 1336.
                    marginLayoutParamsLocal.topMargin = screenHeightIncludingStatusBarHeight - endY.element.toInt() - dpToPx(88)
                    marginLayoutParamsLocal.verticalBias = 0f
                    marginLayoutParamsLocal.bottomMargin = 0
                } else {
                    // Bias 1 keeps the holder against the bottom edge, and the bottom margin
                    // carries the offset derived from Y.
                    marginLayoutParamsLocal.verticalBias = 1f
                    marginLayoutParamsLocal.topMargin = 0
                    marginLayoutParamsLocal.bottomMargin = addNavigationBarHeight(endY.element.toInt())
                }
                // Bias 0 pushes the holder to the start edge and bias 1 to the end edge.
                marginLayoutParamsLocal.horizontalBias = if (isLauncherInStartSide) 0f else 1f
                fabsHolder.setLayoutParams(marginLayoutParamsLocal)
            }
            currentLauncher?.binding?.root_2?.visibility = View.GONE
        }
        val orientation = application.resources.configuration.orientation
        var statusBarHeight: Int
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            statusBarHeight = DeviceConfig.getStatusBarHeight()
        } else {
            statusBarHeight = 0
        }
        // The second argument is true when the launcher sits on the end side, so a launcher that
        // settled on the start side is stored with false.
        DeviceConfig.setLauncherPosition((yPosForLauncher).toFloat(), !isLauncherInStartSide, newVerticalSide)
        LiveChatUtil.log("LauncherPos AnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
