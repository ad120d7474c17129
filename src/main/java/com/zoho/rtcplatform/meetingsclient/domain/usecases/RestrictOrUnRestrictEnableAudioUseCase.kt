/*
 * Turns the repository's enable-audio restriction toggle into an invokable use case. The Boolean
 * passes through untouched, and the repository's result comes back without mapping or error
 * handling.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RestrictOrUnRestrictEnableAudioUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    suspend operator fun invoke(restrictEnableAudio: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.restrictOrUnRestrictEnableAudio(restrictEnableAudio)
    }
}
