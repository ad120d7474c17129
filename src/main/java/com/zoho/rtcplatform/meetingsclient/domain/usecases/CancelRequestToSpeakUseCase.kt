package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to cancel a request to speak.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle cancelling a request to speak.
 */
internal class CancelRequestToSpeakUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Takes no user id and forwards the call to the repository. Any failure comes back inside the
     * returned result and is not turned into an exception here.
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.cancelRequestToSpeak()
    }
}
