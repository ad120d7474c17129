/*
 * Rejects a single user's request to speak by forwarding that user's id to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RejectSpeakRequestUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * This is a suspending call, so callers need a coroutine. The repository's result is returned
     * unchanged.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.rejectSpeakRequest(userId)
    }

}
