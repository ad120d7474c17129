package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState

// Hides the end call bottom sheet by animating it to the hidden state.
// This suspends until the sheet is fully hidden.
internal suspend fun hideShowEndCallSheet(state: ModalBottomSheetState) {
   // If the calling coroutine is cancelled, the animation stops and the sheet may stay partly
   // shown.
   state.hide()
}
