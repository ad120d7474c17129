/*
 * Wraps a flow of member lists so that collectors receive role-keyed maps instead;
 * emitMeetingMembers uses this wrapper.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MembersByRoleFlow(
    private val upstream: Flow<List<RTCPMeetingsMember>>
) : Flow<Map<MemberRole, List<RTCPMeetingsMember>>> {
    /**
     * Each collect restarts the upstream flow with a fresh MembersByRoleCollector.
     */
    override suspend fun collect(collector: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>) =
        upstream.collect(MembersByRoleCollector(collector))
}
