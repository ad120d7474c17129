/*
 * Rejects all pending join requests in one call by delegating to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RejectAllJoinRequestUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Takes no arguments. It must be called from a coroutine and returns the repository's result
     * as is.
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.rejectAllJoinRequest()
    }
}
