/*
 * Turns each member list from the wrapped flow into a map from role to the members who have that
 * role, emitting one map per list.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MeetingMembersByRoleFlow(private val flow: Flow<List<RTCPMeetingsMember>>) :
    Flow<Map<MemberRole, List<RTCPMeetingsMember>>> {
    override suspend fun collect(collector: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>) {
        flow.collect {
            // groupBy keeps list order within each role and leaves out roles with no members, so
            // an empty list emits an empty map.
            collector.emit(it.groupBy { it.role })
        }
    }
}
