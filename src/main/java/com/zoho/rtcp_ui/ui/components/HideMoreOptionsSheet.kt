/*
 * Hides the more-options bottom sheet and suspends until it is hidden, so it must be called from a
 * coroutine.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.ModalBottomSheetState

internal class HideMoreOptionsSheet(private val moreOptionsBottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() = moreOptionsBottomSheetState.hide()
}
