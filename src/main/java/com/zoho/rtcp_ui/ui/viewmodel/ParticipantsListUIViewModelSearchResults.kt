/*
 * Applies a members-by-role map from the client: it moves the local user to the front of its
 * role's list, stores the map as the unfiltered master when the query is empty, publishes it and
 * ends loading.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal suspend fun ParticipantsListUIViewModel.searchResults(data: Map<MemberRole, List<RTCPMeetingsMember>>) {
    val updatedData: MutableMap<MemberRole, List<RTCPMeetingsMember>> = data.toMutableMap()
    var role: MemberRole? = null
    // The break exits only the inner loop, so the last matching role wins.
    data.keys.forEach { key ->
        data[key]?.takeIf { it.isNotEmpty() }?.let {
            for (member in it) {
                if (member.rtcpUserId == getRTCPMeetingsConfigurations()?.userId) {
                    role = key
                    break
                }
            }
        }
    }
    // Move the local user to the top of its role's list
    role?.let { localRole ->
        val list = updatedData[localRole] as ArrayList<RTCPMeetingsMember>
        // The role is set only when this list held a member with this id.
        val localUser = list.first { it -> it.rtcpUserId == getRTCPMeetingsConfigurations()?.userId }
        list.remove(localUser)
        list.add(0, localUser)
        updatedData[localRole] = list
    }
    if(searchQuery.value.isEmpty()) {
        participantsDataMaster.value = updatedData
    }
    if (updatedData != participantsData.value) {
        participantsData.value = updatedData
    }
    loadingState.value = false
}
