/*
 * Maps one participant response to a domain member, looking up its display name alone and deriving
 * its type from the ACL value, or keeping the caller's current type when no ACL value is sent.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.mappers

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.ParticipantResponse
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.UserACL

internal suspend fun ParticipantResponse.toDomainEntity(currentMemberType: MemberType) : RTCPMeetingsMember{
    // userId must be non-null; each call makes its own single-id name lookup, falling back to
    // dName.
    return RTCPMeetingsMember(
        rtcpUserId = this.userId!!,
        name = RTCPMeetingsClient.instance().getUserDisplayNames?.invoke(listOf(this.userId.getOriginalUserIdFromRTCPUserId()))?.let { it[this.userId.getOriginalUserIdFromRTCPUserId()] } ?: dName,
        // Without an ACL value the member keeps its current type
        memberType = if(this.aclValue!=null) (if (UserACL.isSilentMember(this.aclValue)) MemberType.SILENT else MemberType.ACTIVE)
                    else currentMemberType
    )
}
