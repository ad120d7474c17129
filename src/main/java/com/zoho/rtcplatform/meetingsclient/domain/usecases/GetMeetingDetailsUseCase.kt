package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState

/**
 * No parameters to pass
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetMeetingDetailsUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Get meetingDetails of the current RTCPMeetingsClient.
     *
     * @return Result<RTCPMeetingState>
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<RTCPMeetingState> =
        rtcpMeetingsRepository.getMeetingState()
}
