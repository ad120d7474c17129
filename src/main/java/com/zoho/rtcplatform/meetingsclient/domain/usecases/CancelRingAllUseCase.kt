package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to cancel ringing all the invited users.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle canceling ringing all the invited users.
 */
internal class CancelRingAllUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Takes no arguments and covers every invited user at once. The repository result is returned
     * unchanged, so callers must check it for failure.
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.cancelRingAll()
    }
}
