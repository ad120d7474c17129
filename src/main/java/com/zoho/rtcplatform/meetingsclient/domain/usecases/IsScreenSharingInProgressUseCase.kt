/*
 * Wraps the repository's screen-sharing query as a callable object, forwarding the call and
 * returning its result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsScreenSharingInProgressUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Invoked as useCase(). No coroutine is needed to get the Flow.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isScreenSharingInProgress()
    }

}
