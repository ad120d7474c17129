/*
 * Copies each recording-state value from the client into isRecording and suspends until that flow
 * completes; a failed or empty result is skipped.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// Collects RTCPMeetingsClient.isRecordingState into isRecording.
internal suspend fun ActiveSpeakerViewModel.observeRecording() {
    RTCPMeetingsClient.instance().getIsRecordingState().apply {
        if (isSuccess)
            data?.collectLatest { isRecording.value = it }
    }
}
