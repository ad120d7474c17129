/*
 * Asks the meetings client for a member-count flow, passing false, and hands every emission to
 * IncludingInviteesCountCollector until the flow ends.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class IncludingInviteesCountLoader(
    private val model: ParticipantsListUIViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = RTCPMeetingsClient.instance().getMeetingsMemberCount(false)
        // If the call fails, nothing is collected and the count state keeps its last value.
        if (result.isSuccess) {
            val flow = result.data
            flow?.collectLatest(IncludingInviteesCountCollector(model))
        }
    }
}
