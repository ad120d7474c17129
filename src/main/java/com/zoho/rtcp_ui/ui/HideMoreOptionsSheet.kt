/*
 * Suspends until the more-options bottom sheet finishes hiding, so it must run in a coroutine.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideMoreOptionsSheet(
    moreOptionsBottomSheetState: ModalBottomSheetState
) {
    moreOptionsBottomSheetState.hide()
}
