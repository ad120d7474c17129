/*
 * Asks the remote data source to ring one user in a conference and returns its response unchanged,
 * without logging.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend fun RTCPMeetingsRepository.ringUserRequest(
    confId: String,
    userId: String,
): RTCPMeetingsResponse<Unit> {
    return remoteDataSource.ringUser(confId, userId)
}
