/*
 * Mirrors the meeting-wide audio unmute restriction into view-model state, collecting nothing if
 * the request fails or returns no flow.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.collectRestrictedAllStatus() {
    val audioUnMuteRestrictionStatusResult = RTCPMeetingsClient.instance().getEnableAudioRestrictedAllStatus()
    if (audioUnMuteRestrictionStatusResult.isSuccess) {
        val audioUnMuteRestrictionStatusFlow = audioUnMuteRestrictionStatusResult.data
        // Collect the latest restrict-all status
        audioUnMuteRestrictionStatusFlow?.collectLatest { restrictedAll ->
            unMuteRestrictAllState.value = restrictedAll
            updateUnMuteRestrictedAllStatusUseCase(restrictedAll)
            // Both state holders get the same value, so they match after every emission.
            localUnMuteRestrictAllState.value = restrictedAll
        }
    }
}
