/*
 * Marks a drag as finished by setting the shared in-progress flag to false.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState

private class PipDragEndB(
    private val dragInProgress: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dragInProgress.value = false
    }
}
