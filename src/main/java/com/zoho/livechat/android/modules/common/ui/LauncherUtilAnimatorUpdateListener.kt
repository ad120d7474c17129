/*
 * Forwards each frame of a value animation to one of two handlers chosen by classId. A value of 0
 * goes to onAnimationUpdate1 and any other value to onAnimationUpdate2; both receive the launcher
 * view and the animator.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView

internal class LauncherUtilAnimatorUpdateListener(private val launcherView: LauncherView,classId: Int) :
    AnimatorUpdateListener {
    /**
     * Kept as a property, so the handler choice is fixed for the listener's lifetime.
     */
    private val classId = classId
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (classId) {
            0 -> onAnimationUpdate1(launcherView, animation)
            else -> onAnimationUpdate2(launcherView, animation)
        }
    }
}
