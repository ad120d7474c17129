/*
 * Combines the client's upstream and downstream screen-share reconnecting flows into pairs for
 * ScreenShareReconnectingCollector, but only when both requests succeed.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ScreenShareReconnectingLauncher(private val viewModel: ActiveSpeakerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val upStream = RTCPMeetingsClient.instance().getIsScreenShareUpStreamReconnectingState()
        if (upStream.isSuccess) {
            val upStreamData = upStream.data
            val downStream = RTCPMeetingsClient.instance().getIsScreenShareDownStreamReconnectingState()
            if (downStream.isSuccess) {
                // combine emits only once each flow has produced a value, then again on every
                // change of either; a null upstream flow skips collection.
                upStreamData?.combine(downStream.data!!, ZipPairFunction())?.collectLatest(ScreenShareReconnectingCollector(viewModel))
            }
        }
    }
}
