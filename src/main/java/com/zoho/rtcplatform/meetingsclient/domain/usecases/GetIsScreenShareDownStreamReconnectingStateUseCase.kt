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
internal class GetIsScreenShareDownStreamReconnectingStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits true whenever screen-share down stream reconnection starts, and emits false when screen-share down stream reconnection completes.
     *
     * @return StateFlow Result<Boolean> of screen-share down stream reconnection state
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> =
        rtcpMeetingsRepository.getIsScreenShareDownStreamReconnectingState()
}
