/*
 * Wraps the repository's video status query as a callable object and returns the repository's
 * result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetVideoStatusUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Null values in the stream pass through as they are, so collectors must handle them.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean?>> {
        return rtcpMeetingsRepository.getVideoStatus()
    }

}
