/*
 * Returns the repository's video-restricted notifier state unchanged, adding no logic of its own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetShowEnableVideoRestrictedNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The Flow carries Boolean?, so a collector can see true, false or null and must handle all
     * three.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean?>> {
        return rtcpMeetingsRepository.getShowEnableVideoRestrictedNotifierState()
    }
}
