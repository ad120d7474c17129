package com.zoho.rtcp_ui.ui.viewmodel

// Shows the scrim (hidden again after a delay) when requested and updates the enable-video-restricted snackbar state.
internal fun ActiveSpeakerViewModel.onEnableVideoRestricted(show : Boolean) {
    // A false value only hides the snackbar and leaves the scrim unchanged.
    if(show) {
        showScrim.value = true
        hideScrimAfterDelay()
    }
    showEnableVideoRestrictedSnackBarState.value = show
}
