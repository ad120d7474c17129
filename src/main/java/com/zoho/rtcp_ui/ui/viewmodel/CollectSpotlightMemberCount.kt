/*
 * Mirrors the client's spotlight member count flow into spotlightMembersCount, suspending while
 * collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.collectSpotlightMemberCount() {
    RTCPMeetingsClient.instance().getSpotlightMemberCount().apply {
        if (isSuccess) {
            // A null count is stored as 0.
            data?.collectLatest { count ->
                spotlightMembersCount.value = count ?: 0
            }
        }
    }
}
