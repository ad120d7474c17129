/*
 * Wraps the repository's local audio status update as a suspending use case. The enable flag and
 * the returned result pass through unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class UpdateAudioStatusUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    suspend operator fun invoke(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateAudioStatus(enable)
    }
}
