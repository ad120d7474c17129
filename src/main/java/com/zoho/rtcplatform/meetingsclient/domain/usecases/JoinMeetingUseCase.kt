/*
 * Joins the meeting by delegating to the repository and passes the optional display name through
 * untouched.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class JoinMeetingUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Suspends until the repository returns. A null name is forwarded as null and is not replaced.
     */
    suspend operator fun invoke(userDisplayName: String?): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.joinMeeting(userDisplayName)
}
