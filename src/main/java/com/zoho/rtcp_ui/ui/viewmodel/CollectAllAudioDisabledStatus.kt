/*
 * Copies each all-audio-disabled value from the client into muteAllState, suspending the caller
 * during collection.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.collectAllAudioDisabledStatus() {
    val allAudioDisabledStatus = RTCPMeetingsClient.instance().getAllAudioDisabledStatus()
    // On failure or null data nothing is collected.
    if (allAudioDisabledStatus.isSuccess) {
        allAudioDisabledStatus.data?.collectLatest {
            muteAllState.value = it
        }
    }
}
