/*
 * Tap handler that ignores the tap offset and only runs the stored show-controls action.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class SubStageTapHandlerB(
    private val showControlsAction: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
