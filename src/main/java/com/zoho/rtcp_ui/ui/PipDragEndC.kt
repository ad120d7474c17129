/*
 * Sets the shared drag-in-progress state to false when called at drag end.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState

private class PipDragEndC(
    private val dragInProgress: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dragInProgress.value = false
    }
}
