package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

/**
 * Stop ringing to a specific participant.
 *
 * @param confId - Unique identifier of the conference.
 * @param userId - Unique identifier of the user to stop the ring.
 * @return [RTCPMeetingsResponse<Unit>] A RTCP Meetings response wrapper indicating operation result
 *
 * Asks the remote data source to cancel the ringing for a specific participant by their `userId`.
 */
internal suspend fun RTCPMeetingsRepository.cancelRingUser(confId: String, userId: String) = remoteDataSource.cancelRingUser(confId, userId)
