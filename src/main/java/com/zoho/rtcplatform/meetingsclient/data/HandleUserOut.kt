/*
 * Applies a user-out event to local meeting data: end reason 5 erases the user's records in that
 * conference, and any other reason keeps the member but resets its role to NONE.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserOutResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal suspend fun RTCPMeetingsRepository.handleUserOut(response: HandleUserOutResponse) {
    when (response.endReason) {
        5 -> {
            with(localDataSource) {
                // The !! here throws on a missing id and lets the following calls use both ids
                // without further checks.
                deleteSpeakRequest(response.conferenceId!!, response.userId!!)
                deleteWaitingRequests(response.conferenceId, listOf(response.userId))
                deleteMeetingMember(response.conferenceId, response.userId, ViewType.USER)
                deleteSpotLightMember(response.conferenceId, response.userId)
            }
        }

        else -> {
            localDataSource.updateMemberRole(response.conferenceId!!, response.userId!!, MemberRole.NONE)
        }
    }
}
