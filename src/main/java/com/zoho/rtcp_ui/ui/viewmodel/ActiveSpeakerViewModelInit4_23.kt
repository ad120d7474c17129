/*
 * Copies each audio-restriction status from the meetings client into enableAudioRestricted.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.activeSpeakerViewModelInit4_23() {

    val flow = RTCPMeetingsClient.instance().getEnableAudioRestrictedStatus()
    // On failure or null data nothing is collected, and the value keeps its prior state.
    if (flow.isSuccess) {
        flow.data?.collectLatest { isAudioRestricted ->
            enableAudioRestricted.value = isAudioRestricted
        }
    }

}
