/*
 * Copies the given orientation into the shared mutable state, then writes a debug log entry under
 * the RTCP tag.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState

internal suspend fun ScreenOrientationUpdate(
    screenOrientation: Int,
    screenOrientationState: MutableState<Int>,
) {
    screenOrientationState.value = screenOrientation
    Log.d(
        "RTCP",
        "LaunchedEffect screenOrientation $screenOrientationState "
    )
}
