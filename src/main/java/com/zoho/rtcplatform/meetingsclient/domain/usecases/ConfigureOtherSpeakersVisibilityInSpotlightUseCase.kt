package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to configure other speaker's visibility in spotlight.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle configuring other speaker's visibility in spotlight.
 */
internal class ConfigureOtherSpeakersVisibilityInSpotlightUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * True and false are passed through unchanged as the visibility setting. Nothing here compares
     * it with the current state, so a repeated value still reaches the repository.
     */
    suspend operator fun invoke(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.configureOtherSpeakersVisibilityInSpotlight(
            showOtherSpeakers = showOtherSpeakers
        )
    }
}
