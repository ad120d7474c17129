/*
 * Returns the repository's spotlight-enabled state as a Flow, unchanged, adding no logic of its
 * own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetSpotLightEnabledStateUseCase (private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The element type is a non-null Boolean, so collectors get only true or false and need no
     * null check.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.getSpotLightEnabledState()
    }
}
