/*
 * Rejects one user's join request on the server and, only if that succeeds, marks the local
 * waiting request rejected; returns the server response.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend fun RTCPMeetingsRepository.rejectJoinRequestAction(
    confId: String,
    userId: String,
): RTCPMeetingsResponse<Unit> {
    val response = remoteDataSource.rejectJoinRequest(confId, userId)
    if (response.isSuccess) {
        localDataSource.changeWaitingRequestAsRejected(confId, userId)
    }
    return response
}
