/*
 * Replaces the audio input by calling the repository's replaceAudioTrack and forwarding the
 * caller's flag.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class ReplaceAudioInputUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The flag reaches replaceAudioTrack unchanged. This class does not decide its value.
     */
    suspend operator fun invoke(forceInitAudioManager : Boolean): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.replaceAudioTrack(forceInitAudioManager)
}
