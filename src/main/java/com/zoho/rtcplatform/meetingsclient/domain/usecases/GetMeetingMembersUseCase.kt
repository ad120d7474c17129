/*
 * Exposes the repository's grouped meeting members as a callable object, passing the search text
 * and the stage-exclusion flag through unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow

internal class GetMeetingMembersUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The result maps each MemberRole to a list of members; this method does no filtering by query
     * or stage itself, so any such behaviour comes from the repository.
     */
    operator fun invoke(searchQuery: String, excludingStageMembers: Boolean): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>> {
        return rtcpMeetingsRepository.getMeetingMembers(searchQuery, excludingStageMembers)
    }
}
