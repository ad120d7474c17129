/*
 * Fetches the meetings configuration from the repository and returns it, still wrapped in
 * RTCPMeetingsClientResult, unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal class GetRTCPMeetingsConfigurationsUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Unlike the other use cases in this package, this one returns the configuration object
     * directly inside the result rather than a Flow, so there is nothing to collect.
     */
    operator fun invoke(): RTCPMeetingsClientResult<RTCPMeetingsConfigurations> {
        return rtcpMeetingsRepository.getRTCPMeetingsConfigurations()
    }
}
