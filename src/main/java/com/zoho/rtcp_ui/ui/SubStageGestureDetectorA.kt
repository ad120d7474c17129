package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Shows the controls whenever the sub stage is tapped. */
suspend fun PointerInputScope.detectSubStageTapsA(
    showControlsAction: () -> Unit
) {
    // detectTapGestures suspends for the life of the pointer input scope, so this call does not
    // return while taps are being handled.
    detectTapGestures(onTap = SubStageTapHandlerA(showControlsAction))
}
