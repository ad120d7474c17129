/*
 * Merges the audio downstream-reconnecting, upstream-reconnecting and network-available flows from
 * the meetings client, and passes each combined triple to updateNetworkState.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ParticipantsListUIViewModel.observeReconnecting() {
    RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState().onSuccess { downStreamFlow ->
        RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState().onSuccess { upStreamFlow ->
            RTCPMeetingsClient.instance().getIsNetworkAvailableState().onSuccess { networkFlow ->
                combine(downStreamFlow ?: return, upStreamFlow ?: return, networkFlow ?: return, ::combineStates)
                    .collectLatest { updateNetworkState(it) }
            }
        }
    }
}
