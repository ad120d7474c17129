/*
 * Regroups each member list from upstream by role and hands the resulting map to the downstream
 * collector, one map per list.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.FlowCollector

internal class ExcludingStageAndGuestsByRoleCollector(
    private val downstream: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>
) : FlowCollector<List<RTCPMeetingsMember>> {
    override suspend fun emit(value: List<RTCPMeetingsMember>) {
        // An empty list still emits, as an empty map.
        downstream.emit(value.groupBy { it.role })
    }
}
