package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow

/**
 * No parameters to pass
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetGridMembersUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Get paged RTCPMeetingsMember list.
     * Based on the MeetingLayout, GridPageNum: this method returns the corresponding grid members
     *
     * @return A StateFlow Result<List<RTCPMeetingsMember>>
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> =
        rtcpMeetingsRepository.getGridMembers()
}
