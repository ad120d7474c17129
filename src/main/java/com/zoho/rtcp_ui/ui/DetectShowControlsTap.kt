package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Suspends and listens for tap gestures on the pointer input scope to trigger control visibility
internal suspend fun detectShowControlsTap(
    scope: PointerInputScope,
    showControlsAction: () -> Unit
) {
    // Suspends for the pointer input's lifetime, so it must run inside a pointerInput block.
    scope.detectTapGestures(onTap = ShowControlsOnTap(showControlsAction))
}
