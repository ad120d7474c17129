/*
 * Emits one map per upstream member list, grouping the members by their role.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MeetingMembersByRoleLambda11Flow(private val flow: Flow<List<RTCPMeetingsMember>>) :
    Flow<Map<MemberRole, List<RTCPMeetingsMember>>> {
    override suspend fun collect(collector: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>) {
        flow.collect {
            // Members keep their list order within each role; roles that no member has get no key.
            collector.emit(it.groupBy { it.role })
        }
    }
}
