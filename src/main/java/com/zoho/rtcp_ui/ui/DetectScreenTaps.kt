/*
 * Suspends inside a pointer input block and calls onTap for each single tap the detector
 * recognises; double taps, long presses and presses are not handled.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectScreenTaps(
    onTap: () -> Unit
) {
    detectTapGestures(onTap = {
        onTap()
    })
}
