package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to disable spotlight.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle disbaling spotlight.
 */
internal class DisableSpotlightUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Takes no arguments and returns the repository result unchanged. Failures are reported
     * through that result value rather than thrown from this use case.
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.disableSpotlight()
    }
}
