/*
 * Waits until shortly before the given duration has passed, then fades the drag-to-dismiss label
 * from transparent to opaque over 150 ms. The attached listener sets the final alpha and clears
 * the shared dismissing flag.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import kotlinx.coroutines.delay

internal suspend fun animateDismissText(
    duration: Int,
    launcherView: LauncherView,
) {
    // Starts the fade 100 ms early. A duration under 100 gives a negative delay, and the coroutine
    // then resumes at once.
    delay(duration.toLong() - 100)
    ObjectAnimator.ofFloat(launcherView.dragHereToDismissTextView, "alpha", 0f, 1f).apply {
        this.duration = 150
        interpolator = DecelerateInterpolator()
        addListener(
            LauncherUtilDismissTextAnimateListener(
                launcherView
            )
        )
    }.run {
        start()
    }
}
