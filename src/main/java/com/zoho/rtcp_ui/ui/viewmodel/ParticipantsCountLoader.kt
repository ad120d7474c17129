/*
 * Asks the meetings client for the member-count flow with its default argument and routes each
 * emission into participantsCount through ParticipantsCountCollector.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ParticipantsCountLoader(
    private val model: ParticipantsListUIViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = RTCPMeetingsClient.instance().getMeetingsMemberCount()
        // If the result fails or its flow is null, nothing is collected and the count is
        // unchanged.
        if (result.isSuccess) {
            val flow = result.data
            // collectLatest suspends this call until the flow completes or the calling coroutine
            // is cancelled.
            flow?.collectLatest(
                ParticipantsCountCollector(model)
            )
        }
    }
}
