package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

/**
 * @constructor
 *
 * @param rtcpMeetingsRepository BaseRTCPMeetingsRepository
 */
internal class GetMeetingMembersCountUseCase constructor(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * A stateflow, which emits the current meeting members (participants) count.
     *
     * @param excludingMemberRoleNone Boolean to exclude members who are of None Member Role
     * @return Result<Flow<Int?>>
     */
    operator fun invoke(excludingMemberRoleNone: Boolean): RTCPMeetingsClientResult<Flow<Int?>> =
        rtcpMeetingsRepository.getMeetingsMemberCount(excludingMemberRoleNone)
}
