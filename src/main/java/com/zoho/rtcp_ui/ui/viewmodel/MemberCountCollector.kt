/*
 * Copies each non-null member count into participantsCount; null counts are ignored.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectMemberCount() {
    RTCPMeetingsClient.instance().getMeetingsMemberCount().takeIf { it.isSuccess }?.data?.collectLatest { memberCount ->
        memberCount?.let { count ->
            participantsCount.value = count
            // hadParticipantsJoined is only ever set to true here, so a later count of 1 does not
            // clear it.
            if (count > 1) {
                hadParticipantsJoined.value = true
            }
        }
    }
}
