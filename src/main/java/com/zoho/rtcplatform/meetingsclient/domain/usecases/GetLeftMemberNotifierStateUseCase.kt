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
internal class GetLeftMemberNotifierStateUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which is updated whenever a participant left the current Meeting.
     * Emits observable MemberNotifierData, which has the left RTCPMeetingsMember.
     *
     * @return StateFlow Result<MemberNotifierData> of left RTCPMeetingsMember
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        rtcpMeetingsRepository.getLeftMemberNotifierState()
}
