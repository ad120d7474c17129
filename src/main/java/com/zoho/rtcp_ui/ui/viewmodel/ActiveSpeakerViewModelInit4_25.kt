package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.activeSpeakerViewModelInit4_25()  {
    // If the configurations or the conferenceACL flow is null, nothing is collected and these
    // values stay unchanged.
    rtcpMeetingsConfigurations?.conferenceACL?.collectLatest {
        enableVideoRestricted.value =
            rtcpMeetingsConfigurations?.conferenceEnableVideoRestricted == true

        showScreenShareButton.value =
            rtcpMeetingsConfigurations?.conferenceScreenShareBlocked != true

        // Same rule as the userACLValue collector, so either ACL change recomputes it.
        isScreenSharingRestricted.value =
            showConnectionLoader.value || rtcpMeetingsConfigurations?.isScreenShareActionAllowed != true ||
                    rtcpMeetingsConfigurations?.conferenceScreenShareRestricted == true
    }

}
