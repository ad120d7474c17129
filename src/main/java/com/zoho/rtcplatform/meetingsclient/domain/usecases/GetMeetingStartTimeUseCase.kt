/*
 * Forwards a request for the meeting start time to the repository and returns that result without
 * any change.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetMeetingStartTimeUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The start time comes as a Flow of Long, so callers collect it rather than read a single
     * value.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Long>> {
        return rtcpMeetingsRepository.getMeetingStartTime()
    }
}
