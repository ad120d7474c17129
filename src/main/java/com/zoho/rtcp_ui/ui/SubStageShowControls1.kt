/*
 * Lets a no-argument action serve as an Offset callback, running it and dropping the position.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset

private class SubStageShowControls1(
    private val showControlsAction: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }
}
