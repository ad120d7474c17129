/*
 * Asks the remote data source to ring all for a conference and returns its response unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend fun RTCPMeetingsRepository.ringAllRequest(confId: String): RTCPMeetingsResponse<Unit> {
    return remoteDataSource.ringAll(confId)
}
