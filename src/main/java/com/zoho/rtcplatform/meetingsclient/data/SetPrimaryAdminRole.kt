/*
 * Makes the given host the primary admin of the response's conference in local data, throwing a
 * null-pointer exception if either id is missing.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserOutResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal suspend fun RTCPMeetingsRepository.setPrimaryAdminRole(
    response: HandleUserOutResponse,
    aHost: HandleUserOutResponse.UserDetailsResponse
) {
    localDataSource.updateMemberRole(response.conferenceId!!, aHost.userId!!, MemberRole.PRIMARY_ADMIN)
}
