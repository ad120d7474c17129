/*
 * Raises the shared drag-in-progress flag when a drag begins; the starting pointer offset is not
 * read.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class PipDragStartA(
    private val dragInProgress: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        dragInProgress.value = true
    }
}
