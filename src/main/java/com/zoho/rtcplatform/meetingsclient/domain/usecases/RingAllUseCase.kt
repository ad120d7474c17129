/*
 * Wraps the repository's ring-all call as a suspending use case with no arguments. Whatever result
 * the repository produces is returned as is.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RingAllUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.ringAll()
    }
}
