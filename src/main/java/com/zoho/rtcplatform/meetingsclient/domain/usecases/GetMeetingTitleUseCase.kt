/*
 * Forwards a request for the meeting title to the repository and returns its wrapped result
 * untouched.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetMeetingTitleUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Callers get a Flow of String, which they must collect to read the title; this method adds no
     * default or mapping.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<String>> {
        return rtcpMeetingsRepository.getMeetingTitle()
    }
}
