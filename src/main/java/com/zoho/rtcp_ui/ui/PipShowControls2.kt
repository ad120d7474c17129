/*
 * Wraps an action as an Offset callback that runs it and ignores the given position.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class PipShowControls2(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
