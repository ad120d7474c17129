/*
 * Collects the upstream and downstream screen-share reconnecting flows together and pushes each
 * combined pair into updateReconnecting, suspending while collection runs.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ActiveGridViewModel.observeScreenShareReconnecting() {
    val upStreamState = RTCPMeetingsClient.instance().getIsScreenShareUpStreamReconnectingState()

    // A failed response or a missing flow on either side ends the function without observing
    // either stream.
    if (upStreamState.isSuccess) {
        val upStreamData = upStreamState.data ?: return

        val downStreamState = RTCPMeetingsClient.instance().getIsScreenShareDownStreamReconnectingState()
        if (downStreamState.isSuccess) {
            val downStreamData = downStreamState.data ?: return

            // combine waits until both flows have emitted, then emits again on each change of
            // either, using both latest values.
            upStreamData.combine(downStreamData) { upStream, downStream ->
                combineScreenShareFlags(upStream, downStream)
            }
                .collectLatest { updateReconnecting(it) }
        }
    }
}
