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
internal class GetIsAudioDownStreamReconnectingStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits true whenever audio down stream reconnection starts, and emits false when audio down stream reconnection completes.
     *
     * @return StateFlow Result<Boolean> of audio down stream reconnection state
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> =
        rtcpMeetingsRepository.getIsAudioDownStreamReconnectingState()
}
