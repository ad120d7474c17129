package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerViewModel

// If the more options button is not visible and the more options sheet is currently visible,
// hides the sheet.

internal suspend fun hideMoreOptionSheetIfShown(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    // Closes a sheet left open after its opening button disappeared; a hidden sheet is not hidden
    // again.
    if (!activeSpeakersViewModel.showMoreButton.value && activeSpeakersViewModel.showMoreOptionSheetState.isVisible) {
        activeSpeakersViewModel.showMoreOptionSheetState.hide()
    }
}
