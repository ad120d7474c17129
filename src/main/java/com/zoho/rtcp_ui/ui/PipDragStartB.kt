/*
 * Sets the shared drag-in-progress state to true at drag start, without reading the offset passed
 * in.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class PipDragStartB(
    private val dragInProgress: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        dragInProgress.value = true
    }
}
