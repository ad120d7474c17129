/*
 * Wraps the repository's ring-user call as a suspending use case. The user id is forwarded without
 * any check for blank or unknown values.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RingUserUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.ringUser(userId)
    }
}
