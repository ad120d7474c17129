/*
 * Tap callback that ignores the tap offset and runs showControlsAction every time.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class MainStagePlayerTapShowControls5(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
