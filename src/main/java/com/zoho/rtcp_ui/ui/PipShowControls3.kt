/*
 * Turns a plain action into an Offset callback, calling it without reading the offset.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

internal class PipShowControls3(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
