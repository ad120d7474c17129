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
internal class GetGridPageCountUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Get the member grid page count.
     *
     * @return A StateFlow Result<Int> of the page count of the members grid.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Int>> =
        rtcpMeetingsRepository.getGridPageCount()
}
