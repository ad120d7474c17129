/*
 * Runs on a long press. It moves the launcher window to the last touch coordinates recorded by the
 * touch handler and applies the change through updateLayoutSafe.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherTouchEventHandler
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.updateLayoutSafe

internal class LauncherUtilLongPressAction(private val launcherView: LauncherView,private val handler:LauncherTouchEventHandler) :
    () -> Unit {
    override fun invoke(): Unit {
        // Requires windowManagerLayoutParams to be set; if it is null, this line throws.
        launcherView.windowManagerLayoutParams!!.y = handler.lastY
        launcherView.windowManagerLayoutParams!!.x = handler.lastX
        updateLayoutSafe(launcherView)
    }
}
