/*
 * Handles a new-user-creation message by decoding each participant entry into a
 * ParticipantResponse. It then records the members who must wait in the waiting room as waiting
 * requests. Next it writes all decoded participants as member info for the current conference.
 * Last, it disposes each participant's ring timer.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleNewUserCreationResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.ParticipantResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import kotlinx.serialization.builtins.serializer

internal suspend fun RTCPMeetingsRepository.onWMSMessage36(
    response: HandleNewUserCreationResponse
) {
    // An entry may arrive as a JSON string wrapping the object. It is first decoded as a String to
    // unwrap it. If that fails, the raw text is decoded directly.
    val participants = response.participants?.content?.map {
        RTCPJson.decodeFromString(
            ParticipantResponse.serializer(),
            try {
                RTCPJson.decodeFromString(
                    String.serializer(),
                    it.toString()
                )
            } catch (_: Exception) {
                it.toString()
            }
        )
    } // Fixing double quotation issue
    // Runs whenever participants is non-null, even if nobody ends up waiting. Null userIds are
    // dropped before insertion.
    participants?.let { members ->
        val waitingMembers = members
            .filter {
                val configurations = inMemoryDataSource.configurations
                // A member waits only if the waiting room is enabled, its state is 0 and
                // skipWaitingRoom is false. Null configurations means nobody waits.
                configurations?.getConferenceWaitingRoomEnabled() == true && it.state == 0 && !it.skipWaitingRoom
            }
            .map {
                it.userId
            }
        localDataSource.insertOrReplaceWaitingRequestMembers(
            conferenceId = inMemoryDataSource.conferenceId!!,
            requestType = RequestType.YET_TO_JOIN_WAITING_ROOM,
            memberIds = waitingMembers.filterNotNull()
        )
    }
    // A null participant list writes an empty member list.
    localDataSource.updateMembersInfo(
        conferenceId = inMemoryDataSource.conferenceId!!,
        members = participants?.toDomainEntity() ?: listOf()
    )
    participants?.forEach {
        // Throws if any participant has no userId.
        val userId = it.userId!!
        disposeStopRingTimer(userId)
    }
}
