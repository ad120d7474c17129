package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the ACL flow emits; returns at once if configurations or the ACL flow is
 * null.
 */
internal suspend fun ActiveGridViewModel.observeConferenceAcl() {
    // Each emission re-reads the configuration fields rather than the emitted value, so all three
    // flags come from current settings.
    getRTCPMeetingsConfigurations()?.conferenceACL?.collectLatest {
        enableVideoRestricted.value = getRTCPMeetingsConfigurations()?.getConferenceEnableVideoRestricted() == true
        // A null blocked flag counts as not blocked, so the button shows.
        showScreenShareButton.value = getRTCPMeetingsConfigurations()?.getConferenceScreenShareBlocked() != true
        // Restricted while connecting, when the action is not allowed, or when the conference restricts it
        isScreenSharingRestricted.value =
            showConnectionLoader.value || (!(getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() == true) ||
                    getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true)
    }
}
