/*
 * Maps member responses keyed by RTCP user id to domain members, taking names from the client's
 * optional display-name lookup, else from the response, and roles from the given admin and co-host
 * ids.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.mappers

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal suspend fun Map<String, HandleOfferSDPResponse.MembersResponse>.toDomainEntity(primaryAdminId: String, coHostIds: List<String>?): List<RTCPMeetingsMember>{
     // Names are looked up once for all members by original user id; if no lookup is set, every
     // name falls back to the response name.
     val membersMap1 = RTCPMeetingsClient.instance().getUserDisplayNames?.invoke(this.map {
        it.key.getOriginalUserIdFromRTCPUserId()
    })
    return this.map { member ->
        RTCPMeetingsMember(
            rtcpUserId = member.key,
            name =membersMap1?.get(member.key.getOriginalUserIdFromRTCPUserId()) ?: member.value.name,
            memberType =  MemberType.actualValueOf(member.value.memberType ?: MemberType.ACTIVE.value),
            role = if(primaryAdminId == member.key){
                // This check runs first, so an id that is also listed in coHostIds still gets
                // PRIMARY_ADMIN.
                MemberRole.PRIMARY_ADMIN
            }else if(coHostIds!=null && coHostIds.contains(member.key)){
                MemberRole.SECONDARY_ADMIN
            }else MemberRole.NONE
        )
    }
}
