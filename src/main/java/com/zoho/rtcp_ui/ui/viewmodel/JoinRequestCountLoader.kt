/*
 * Keeps showWaitingRoom in step with pending join requests, recomputing it whenever the conference
 * ACL or the count flow emits, and suspends the caller while collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ParticipantsListUIViewModel.loadJoinRequestCount() {
    val allJoinRequestCount = RTCPMeetingsClient.instance().getAllJoinRequestCount()
    if (allJoinRequestCount.isSuccess) {
        // A success with null data returns without touching showWaitingRoom.
        val data = allJoinRequestCount.data ?: return
        // Without configurations nothing is collected; the ACL value is ignored and only triggers
        // a recompute.
        getRTCPMeetingsConfigurations()?.let { conf ->
            // The waiting room is shown only when join requests are pending and may be handled here.
            combine(conf.conferenceACL, data) { _, jrc ->
                jrc != null
                        && getRTCPMeetingsConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true
                        && conf.getConferenceWaitingRoomEnabled()
                        && jrc > 0
            }
                .collectLatest { showWaitingRoom.value = it }
        }
    }
}
