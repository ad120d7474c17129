/*
 * Stores each spotlight-enabled state from the meetings client in isSpotlightEnabled while the
 * flow runs.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.activeSpeakerViewModelInit4_26() {

    val flow = RTCPMeetingsClient.instance().getSpotLightEnabledState()
    // Nothing is collected unless the result succeeds.
    if (flow.isSuccess) {
        flow.data?.collectLatest {
            isSpotlightEnabled = it
        }
    }
}
