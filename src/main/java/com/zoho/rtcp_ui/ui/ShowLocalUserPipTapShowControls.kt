/*
 * Tap callback that drops the offset and calls showControlsAction for every tap.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class ShowLocalUserPipTapShowControls(
    private val showControlsAction: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
