/*
 * Mirrors the client's all-participants-audio-disabled flow into isAllParticipantsMuted,
 * suspending for as long as the flow is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.observeAllMutedState() {
    val allMeetingParticipantsMuted = RTCPMeetingsClient.instance().isAllMeetingParticipantsAudioDisabled()
    // When the result fails or carries null data, nothing is collected and the function returns at
    // once.
    if (allMeetingParticipantsMuted.isSuccess) {
        allMeetingParticipantsMuted.data?.collectLatest {
            isAllParticipantsMuted.value = it
        }
    }
}
