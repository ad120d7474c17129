/*
 * Returns the repository's spotlight member count as a Flow, with no change.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetSpotlightMemberCountUseCase (private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Emissions are non-null Int values, so collectors need no null check; this method adds no
     * default of its own.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Int>> {
        return rtcpMeetingsRepository.getSpotlightMemberCount()
    }
}
