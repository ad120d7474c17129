/*
 * Wraps the repository's output audio status update as a use case. Unlike the other audio update,
 * it is not suspend and runs on the caller's thread.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class UpdateOutputAudioStatusUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateOutputAudioStatus(enable)
    }
}
