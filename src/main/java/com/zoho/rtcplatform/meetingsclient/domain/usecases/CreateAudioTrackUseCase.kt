package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to create an audio track.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle creating an audio track.
 */
internal class CreateAudioTrackUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Both flags are forwarded unchanged and in named form, so swapping their order at the call
     * site cannot mix them up. Their combined effect is decided by the repository.
     */
    suspend operator fun invoke(shouldInitAudioManager: Boolean, forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.createAudioTrack(
            initAudioManager = shouldInitAudioManager,
            forceInitAudioManager = forceInitAudioManager
        )
    }
}
