package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import kotlinx.coroutines.flow.Flow

/**
 * No parameters to pass
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetJoinedMemberNotifierStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which will be updated whenever a new member joins the current Meeting.
     * Emits observable MemberNotifierData, which has the newly joined RTCPMeetingsMember.
     *
     * @return StateFlow Result<MemberNotifierData> of newly joined RTCPMeetingsMember
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        rtcpMeetingsRepository.getJoinedMemberNotifierState()
}
