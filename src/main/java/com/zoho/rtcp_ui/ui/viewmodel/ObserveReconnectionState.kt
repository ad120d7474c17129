package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ActiveGridViewModel.observeReconnectionState() {
    // If any stream state is unavailable, observation stops here and nothing is collected.
    val audioDownFlow =
        RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState().takeIf { it.isSuccess() }
            ?: return
    val audioUpFlow =
        RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState().takeIf { it.isSuccess() }
            ?: return
    val videoDownFlow =
        RTCPMeetingsClient.instance().getIsVideoDownStreamReconnectingState().takeIf { it.isSuccess() }
            ?: return
    val videoUpFlow =
        RTCPMeetingsClient.instance().getIsVideoUpStreamReconnectingState().takeIf { it.isSuccess() }
            ?: return
    val screenShareUpFlow =
        RTCPMeetingsClient.instance().getIsVideoUpStreamReconnectingState().takeIf { it.isSuccess() }
            ?: return
    // combine emits only after every flow has emitted once, then on each change of any.
    combine(
        audioDownFlow.data,
        audioUpFlow.data,
        videoDownFlow.data,
        videoUpFlow.data,
        screenShareUpFlow.data,
        ReconnectionStateTransform()
    ).collectLatest {
        collectReconnectionData(it)
    }
}
