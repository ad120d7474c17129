/*
 * Wraps stopping a screen share as a suspending, argument-free use case. It returns the
 * repository's result directly, with no local state or checks.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class StopScreenShareUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.stopScreenShare()
    }
}
