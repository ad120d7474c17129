/*
 * On every conference ACL emission, recomputes video restriction, screen-share button visibility
 * and screen-share restriction from the current configuration; the emitted value is ignored.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.activeSpeakerViewModelInit4_25()  {
    getRTCPMeetingsConfigurations()?.conferenceACL?.collectLatest {
        enableVideoRestricted.value =
            getRTCPMeetingsConfigurations()?.getConferenceEnableVideoRestricted() == true

        // The button hides only when the blocked flag is true; null or false keep it shown.
        showScreenShareButton.value =
            getRTCPMeetingsConfigurations()?.getConferenceScreenShareBlocked() != true

        isScreenSharingRestricted.value =
            showConnectionLoader.value || getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() != true ||
                    getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true
    }

}
