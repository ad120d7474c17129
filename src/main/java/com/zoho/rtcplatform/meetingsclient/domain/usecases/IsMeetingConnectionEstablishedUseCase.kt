/*
 * Wraps the repository's connection-established query as a callable object, forwarding the call
 * and returning its result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsMeetingConnectionEstablishedUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * This class adds no default or initial value to the stream.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isMeetingConnectionEstablished()
    }

}
