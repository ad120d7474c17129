/*
 * Resets the previous host's stored role after a host replacement.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleReplacedHostResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal suspend fun RTCPMeetingsRepository.updateReplacedHostRole(response: HandleReplacedHostResponse) {
    // The previous host becomes secondary admin if the response's co-host ids include them. If the
    // co-host list is missing, they become a participant.
    localDataSource.updateMemberRole(
        conferenceId = response.conferenceId!!,
        memberId = response.previousHostId!!,
        memberRole = if (response.coHostsDetails?.userIds?.contains(response.previousHostId) == true)
            MemberRole.SECONDARY_ADMIN
        else
            MemberRole.PARTICIPANT
    )
}
