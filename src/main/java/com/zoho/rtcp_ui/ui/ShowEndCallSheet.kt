/*
 * Opens the given end-call bottom sheet, suspending until show returns, so call it from a
 * coroutine.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun showEndCallSheet(
    showEndCallSheetState: ModalBottomSheetState
) {
    showEndCallSheetState.show()
}
