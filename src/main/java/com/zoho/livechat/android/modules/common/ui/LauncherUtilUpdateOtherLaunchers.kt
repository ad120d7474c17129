/*
 * Moves every other launcher window to the x and y of a target layout, so all launchers in
 * launchersMapView follow the one being handled.
 */
package com.zoho.livechat.android.modules.common.ui

import android.view.WindowManager.LayoutParams
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.launchersMapView
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.updateLayoutSafe

internal fun updateOtherLaunchers(
    launcherView: LauncherView,
    targetParams: LayoutParams,
) {
    // Iterates over a reversed copy of the entries, so the loop does not depend on the map staying
    // unchanged. Launchers without a draggableLayout, and the one whose draggableLayout matches
    // the given launcher's, are skipped.
    launchersMapView.entries.toList().reversed().forEach { (_, view) ->
        if (view.draggableLayout != null && view.draggableLayout != launcherView.draggableLayout) {
            (view.draggableLayout?.layoutParams as? LayoutParams)?.also {
                it.x = targetParams.x
                it.y = targetParams.y
            }
            updateLayoutSafe(view)
        }
    }
}
