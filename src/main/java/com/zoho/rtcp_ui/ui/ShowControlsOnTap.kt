package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

// Handles tap gestures on the screen and invokes the callback to show the call controls
internal class ShowControlsOnTap(
    private val showControlsAction: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The tap position is ignored; any tap anywhere shows the controls.
        showControlsAction()
    }
}
