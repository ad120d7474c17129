/*
 * Rejects one user's speak request on the server and deletes the local speak request only on
 * success, returning the server response as is.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend fun RTCPMeetingsRepository.rejectSpeakRequestAction(
    confId: String,
    userId: String,
): RTCPMeetingsResponse<Unit> {
    val response = remoteDataSource.rejectSpeakRequest(confId, userId)
    if (response.isSuccess) {
        localDataSource.deleteSpeakRequest(confId, userId)
    }
    return response
}
