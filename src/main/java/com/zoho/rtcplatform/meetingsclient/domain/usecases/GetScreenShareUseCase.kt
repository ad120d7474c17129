/*
 * Exposes the repository's screen share state as a Flow of members, returned unchanged inside the
 * result wrapper.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow

internal class GetScreenShareUseCase (private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Each emission is either a member or null; this code gives null no meaning of its own, so
     * callers have to check for it.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return rtcpMeetingsRepository.getScreenShare()
    }
}
