/*
 * Suspends while listening for taps in this pointer-input scope. Each tap calls
 * showControlsAction, and the tap position is ignored.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectMainStageTaps4(
    showControlsAction: () -> Unit
) {
    detectTapGestures(
        onTap = MainStagePlayerTapShowControls4(showControlsAction = showControlsAction)
    )
}
