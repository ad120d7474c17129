/*
 * Runs the show-controls action on every detected tap through a handler that ignores the tap
 * position, suspending while detection runs.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectSubStageTapsC(
    showControlsAction: () -> Unit
) {
    detectTapGestures(onTap = SubStageTapHandlerC(showControlsAction))
}
