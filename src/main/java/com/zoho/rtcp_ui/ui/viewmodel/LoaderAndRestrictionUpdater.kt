package com.zoho.rtcp_ui.ui.viewmodel

/**
 * Missing configurations count as sharing not allowed, so restriction defaults on.
 */
internal fun ActiveGridViewModel.updateLoaderAndRestriction(isMeetingConnected: Boolean) {
    // The loader must be set first because the restriction below reads it.
    showConnectionLoader.value = !isMeetingConnected
    // Restricted while the loader is shown, when sharing isn't allowed, or when the conference restricts it
    isScreenSharingRestricted.value = showConnectionLoader.value ||
        getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() != true ||
        getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true
}
