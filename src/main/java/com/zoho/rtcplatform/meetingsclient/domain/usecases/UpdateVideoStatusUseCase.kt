/*
 * Wraps the repository's video status update as a suspending use case. The enable flag goes
 * through unchanged and the repository's result is returned as is.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class UpdateVideoStatusUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    suspend operator fun invoke(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateVideoStatus(enable)
    }
}
