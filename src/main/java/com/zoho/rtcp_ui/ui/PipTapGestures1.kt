/*
 * Installs tap detection on a pointer input scope and runs the given action on each tap through
 * PipShowControls1; the call suspends while listening.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class PipTapGestures1(private val showControlsAction: () -> Unit) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onTap = PipShowControls1(showControlsAction))
    }
}
