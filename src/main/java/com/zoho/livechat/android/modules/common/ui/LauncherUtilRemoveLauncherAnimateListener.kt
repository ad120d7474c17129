/*
 * Runs when the launcher's exit animation ends. It removes the launcher from the current activity,
 * then sets where a new one would appear: API-supplied properties win when present, otherwise a
 * default position is stored.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

internal class LauncherUtilRemoveLauncherAnimateListener() : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        LauncherUtil.removeLauncher(LauncherUtil.currentActivity)
        if (LauncherUtil.apiLauncherProperties != null) {
            LauncherUtil.applyLauncherProperties(
                LauncherUtil.apiLauncherProperties!!)
        } else {
            // The default is Y 1, the end side (second argument true) and the bottom edge.
            DeviceConfig.setLauncherPosition(1f, true, MobilistenToggleFAB.VerticalSide.Bottom)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
