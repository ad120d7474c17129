package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState

// Updates the screen orientation state and logs the new orientation value
internal fun updateScreenOrientation(
    screenOrientation: MutableState<Int>,
    newOrientation: Int
) {
    screenOrientation.value = newOrientation
    // The log interpolates the MutableState object itself, not the assigned orientation value.
    Log.d("RTCP", "LaunchedEffect screenOrientation $screenOrientation ")
}
