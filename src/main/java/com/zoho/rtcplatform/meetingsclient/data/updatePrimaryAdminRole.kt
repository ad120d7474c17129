/*
 * Marks the newly assigned host as primary admin in local storage for the response's conference.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleReplacedHostResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal suspend fun RTCPMeetingsRepository.updatePrimaryAdminRole(response: HandleReplacedHostResponse) {
    // Throws if the response lacks a conference id or an assigned host id.
    localDataSource.updateMemberRole(
        conferenceId = response.conferenceId!!,
        memberId = response.assignedHostId!!,
        memberRole = MemberRole.PRIMARY_ADMIN
    )
}
