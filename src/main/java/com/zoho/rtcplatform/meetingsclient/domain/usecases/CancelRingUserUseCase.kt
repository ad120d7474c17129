package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to cancel ringing a user.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle canceling ringing a user.
 */
internal class CancelRingUserUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Forwards the userId to the repository without checking it. The returned result carries any
     * failure, for example when that user is not being rung.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.cancelRingUser(userId = userId)
    }
}
