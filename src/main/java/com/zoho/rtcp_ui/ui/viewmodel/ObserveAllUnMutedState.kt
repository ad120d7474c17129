/*
 * Mirrors the client's all-participants-audio-enabled flow into isAllParticipantsUnMuted,
 * suspending for as long as the flow keeps emitting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.observeAllUnMutedState() {
    val allMeetingParticipantsUnMutedState = RTCPMeetingsClient.instance().isAllMeetingParticipantsAudioEnabled()
    // When the result fails or carries null data, nothing is collected, so the state keeps its
    // last value.
    if (allMeetingParticipantsUnMutedState.isSuccess) {
        allMeetingParticipantsUnMutedState.data?.collectLatest {
            isAllParticipantsUnMuted.value = it
        }
    }
}
