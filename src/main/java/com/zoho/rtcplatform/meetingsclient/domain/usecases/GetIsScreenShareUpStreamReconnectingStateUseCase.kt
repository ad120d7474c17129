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
internal class GetIsScreenShareUpStreamReconnectingStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits true whenever local member screen-share up stream reconnection starts, and emits false when screen-share up stream reconnection completes.
     *
     * @return StateFlow Result<Boolean> of local member screen-share up stream reconnection state
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> =
        rtcpMeetingsRepository.getIsScreenShareUpStreamReconnectingState()
}
