/*
 * Subscribes the active-speaker view model to the client's connection-established flow through
 * ConnectionEstablishedCollector.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MeetingConnectionCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = RTCPMeetingsClient.instance().isMeetingConnectionEstablished()
        // A failed result or a null flow returns at once; otherwise collectLatest suspends for as
        // long as the flow keeps emitting.
        if (result.isSuccess) {
            result.data?.collectLatest(ConnectionEstablishedCollector(viewModel))
        }
    }
}
