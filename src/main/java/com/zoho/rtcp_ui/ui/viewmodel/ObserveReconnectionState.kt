/*
 * Watches the meetings client's per-stream reconnecting flags and turns them into one reconnection
 * state for a view model. Each entry point fetches five boolean flows, combines them into a single
 * value and keeps collecting until its coroutine is cancelled. The grid version includes
 * screen-share upstream, maps the flags with reconnectionData and passes the result to
 * collectReconnectionData. The speaker version includes the data channel, ranks the flags inline
 * and updates the model's fields directly. A failed lookup or a missing flow ends either function
 * quietly, with no state published.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ActiveGridViewModel.observeReconnectionState() {
    val audioDownFlow =
        RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState().takeIf { it.isSuccess }
            ?: return
    val audioUpFlow =
        RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState().takeIf { it.isSuccess }
            ?: return
    val videoDownFlow =
        RTCPMeetingsClient.instance().getIsVideoDownStreamReconnectingState().takeIf { it.isSuccess }
            ?: return
    val videoUpFlow =
        RTCPMeetingsClient.instance().getIsVideoUpStreamReconnectingState().takeIf { it.isSuccess }
            ?: return
    val screenShareUpFlow =
        RTCPMeetingsClient.instance().getIsScreenShareUpStreamReconnectingState().takeIf { it.isSuccess }
            ?: return
    // combine emits only after all five flows have emitted at least once, then again on every
    // change to any of them.
    combine(
        audioDownFlow.data ?: return,
        audioUpFlow.data ?: return,
        videoDownFlow.data ?: return,
        videoUpFlow.data ?: return,
        screenShareUpFlow.data ?: return,
        ::reconnectionData
    ).collectLatest {
        // collectLatest cancels handling that is still suspended when a newer state arrives, so
        // only the latest state takes effect.
        collectReconnectionData(it)
    }
}

internal suspend fun observeReconnectionState(model: ActiveSpeakerViewModel){
    (RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState()).onSuccess { audioDownFlow ->
        (RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState()).onSuccess { audioUpFlow ->
            (RTCPMeetingsClient.instance().getIsVideoDownStreamReconnectingState()).onSuccess { videoDownFlow ->
                (RTCPMeetingsClient.instance().getIsVideoUpStreamReconnectingState()).onSuccess { videoUpFlow ->
                    (RTCPMeetingsClient.instance().getIsDataChannelReconnectingState()).onSuccess { dataDownFlow ->
                        combine(audioDownFlow ?: return, audioUpFlow ?: return, videoDownFlow ?: return, videoUpFlow ?: return, dataDownFlow ?: return)
                        { audioDown, audioUp, videoDown, videoUp,dataDown ->
                            when {
                                // Data channel comes first, then downstream before upstream and
                                // both streams before one; audioUp and videoDown together give
                                // VIDEO_DOWN.
                                dataDown -> ReconnectionData.DATA
                                audioDown && videoDown -> ReconnectionData.AV_DOWN
                                audioDown -> ReconnectionData.AUDIO_DOWN
                                videoDown -> ReconnectionData.VIDEO_DOWN
                                audioUp && videoUp -> ReconnectionData.AV_UP
                                audioUp -> ReconnectionData.AUDIO_UP
                                videoUp -> ReconnectionData.VIDEO_UP
                                else -> ReconnectionData.NONE
                            }
                        }.collectLatest { reconnectionData ->
                            model.avReconnectionData.value = reconnectionData
                            // Same scrim handling as collectReconnectionData.
                            if (reconnectionData == ReconnectionData.NONE) {
                                model.hideScrimAfterDelay()
                            } else {
                                model.showScrim.value = true
                            }
                        }
                    }
                }
            }
        }
    }
}
