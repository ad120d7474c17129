/*
 * Filters participants by the search query, first locally for an immediate result and then through
 * the meetings client, whose member stream feeds searchResults.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.searchContact() {
    // The match ignores case, null names never match, and roles left with no members are dropped.
    participantsData.value = participantsDataMaster.value.mapValues { role ->
        role.value.filter {
            it.name?.contains(searchQuery.value, true) == true
        }
    }.filterValues { roles ->
        roles.isNotEmpty()
    }
    val membersResult: RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>> =
        RTCPMeetingsClient.instance().getMeetingMembers(searchQuery = searchQuery.value)
    if (membersResult.isSuccess) {
        // If the fetch fails, only the local filter stays applied.
        membersResult.data?.collectLatest {
            searchResults(it)
        }
    }
}
