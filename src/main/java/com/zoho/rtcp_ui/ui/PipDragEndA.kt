/*
 * Resets the shared drag-in-progress flag to false once a drag ends.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState

private class PipDragEndA(
    private val dragInProgress: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dragInProgress.value = false
    }
}
