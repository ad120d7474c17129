/*
 * Wraps the repository's query on whether other speakers' visibility is restricted in spotlight,
 * passing its result through unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class OtherSpeakersVisibilityRestrictedInSpotlightUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * No filtering or mapping is applied to the values the stream emits.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.otherSpeakersVisibilityRestrictedInSpotlight()
    }

}
