/*
 * Stores a member's switched type from the response.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleSwitchedMemberTypeResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType

internal suspend fun RTCPMeetingsRepository.updateSwitchedMemberType(response: HandleSwitchedMemberTypeResponse) {

    // The type string must exactly match a MemberType constant name, or valueOf throws. Missing
    // fields throw at the non-null assertions.
    localDataSource.updateMemberType(
        conferenceId = response.conferenceId!!,
        memberId = response.userId!!,
        memberType = MemberType.valueOf(response.memberType!!)
    )
}
