/*
 * Returns the repository's current stage members as a Flow of lists, passing the result through
 * without filtering or sorting.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow

internal class GetStageMembersUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Each emission is a full, non-null List of members; this method does no filtering or sorting,
     * so order comes from the repository.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return rtcpMeetingsRepository.getStageMembers()
    }
}
