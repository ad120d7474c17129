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
internal class GetIsRingingAllStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits true whenever ringing all participants is requested.
     *
     * @return StateFlow Result<Boolean> of ringing all participants.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> =
        rtcpMeetingsRepository.getIsRingingAllState()
}
