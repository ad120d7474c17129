/*
 * Returns the repository's invite-message state for an active meeting unchanged, adding no logic
 * of its own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetShowInviteMessageInActiveMeetingStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The element type is a non-null Boolean, so each value a collector receives is true or false,
     * never null.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.getShowInviteMessageInActiveMeetingState()
    }
}
