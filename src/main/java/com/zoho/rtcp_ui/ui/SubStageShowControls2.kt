/*
 * Wraps an action in an Offset callback that calls it whatever position is passed.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class SubStageShowControls2(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
