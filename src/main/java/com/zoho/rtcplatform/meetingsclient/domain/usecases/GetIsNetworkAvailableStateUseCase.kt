package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

/**
 * No parameters to pass
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetIsNetworkAvailableStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits true whenever the network is available.
     *
     * @return StateFlow Result<Boolean> of network available state
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> =
        rtcpMeetingsRepository.getIsNetworkAvailableState()
}
