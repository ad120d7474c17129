/*
 * Maps a list of participant responses to domain members, with names from one batch display-name
 * lookup and member type from each participant's ACL value.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.mappers

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.ParticipantResponse
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.UserACL

internal suspend fun List<ParticipantResponse>.toDomainEntity(): List<RTCPMeetingsMember>{
    val membersMap = RTCPMeetingsClient.instance().getUserDisplayNames?.invoke(this.map {
        // userId must be non-null for every participant, or the mapping throws before any member
        // is built.
        it.userId!!.getOriginalUserIdFromRTCPUserId()
    })
    // Names are keyed by original user id; a missing entry or lookup keeps dName.
    return this.map { participantResponse ->
        RTCPMeetingsMember(
            rtcpUserId = participantResponse.userId!!,
            name =membersMap?.get(participantResponse.userId.getOriginalUserIdFromRTCPUserId()) ?: participantResponse.dName,
            memberType = (if (UserACL.isSilentMember(participantResponse.aclValue!!)) MemberType.SILENT else MemberType.ACTIVE),
        )
    }
}
