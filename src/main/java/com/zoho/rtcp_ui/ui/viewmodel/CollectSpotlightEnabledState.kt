/*
 * Drives showSpotlight from the client's spotlight-enabled flow while collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.collectSpotlightEnabledState() {
    RTCPMeetingsClient.instance().getSpotLightEnabledState().apply {
        if (isSuccess) {
            // True only if enabled and the configuration allows spotlight actions; a null
            // configuration yields false.
            data?.collectLatest { enabled ->
                showSpotlight.value = enabled && getRTCPMeetingsConfigurations()?.isSpotlightActionAllowed() == true
            }
        }
    }
}
