/*
 * Regroups each incoming member list by role and forwards the resulting map downstream, keeping
 * the members' relative order within each role.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.FlowCollector

internal class MembersByRoleCollector(
    private val downstream: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>
) : FlowCollector<List<RTCPMeetingsMember>> {
    override suspend fun emit(value: List<RTCPMeetingsMember>) {
        // Roles with no members get no key.
        downstream.emit(value.groupBy { it.role })
    }
}
