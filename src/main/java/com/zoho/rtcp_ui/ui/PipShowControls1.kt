/*
 * Adapts a no-argument action to an Offset callback, running it and discarding the position.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

internal class PipShowControls1(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
