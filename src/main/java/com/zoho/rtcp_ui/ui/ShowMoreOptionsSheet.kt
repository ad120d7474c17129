/*
 * Opens the given more-options bottom sheet, suspending until show returns, so call it from a
 * coroutine.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun showMoreOptionsSheet(
    moreOptionsBottomSheetState: ModalBottomSheetState
) {
    moreOptionsBottomSheetState.show()
}
