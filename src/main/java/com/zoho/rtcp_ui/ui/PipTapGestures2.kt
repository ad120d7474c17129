/*
 * Listens for taps in the given pointer input scope and forwards each one to the action through
 * PipShowControls3, suspending while detection runs.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class PipTapGestures2(private val showControlsAction: () -> Unit) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onTap = PipShowControls3(showControlsAction))
    }
}
