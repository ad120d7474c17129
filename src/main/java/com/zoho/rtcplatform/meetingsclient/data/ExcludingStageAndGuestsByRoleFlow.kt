/*
 * Adapts a flow of member lists into a flow of role-keyed maps, where each collect starts a new
 * upstream collection through a fresh ExcludingStageAndGuestsByRoleCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExcludingStageAndGuestsByRoleFlow(
    private val upstream: Flow<List<RTCPMeetingsMember>>
) : Flow<Map<MemberRole, List<RTCPMeetingsMember>>> {
    /**
     * Returns only once upstream completes, and upstream exceptions propagate to the caller.
     */
    override suspend fun collect(collector: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>) =
        upstream.collect(ExcludingStageAndGuestsByRoleCollector(collector))
}
