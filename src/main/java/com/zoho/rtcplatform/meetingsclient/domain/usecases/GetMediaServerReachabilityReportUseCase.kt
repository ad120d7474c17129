package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import kotlinx.coroutines.flow.Flow

/**
 * No parameter to pass
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetMediaServerReachabilityReportUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits the reachability report of media server.
     *
     * @return StateFlow Result<MediaServerReachabilityReport> of reachability report of media server.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>> =
        rtcpMeetingsRepository.getMediaServerReachabilityReport()
}
