/*
 * Decides on each call, from the client's current configuration, whether a member may be offered
 * the make-host option, never for the configured user.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.MemberType
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal fun canMakeMemberHost(member: RTCPMeetingsMember): Boolean {
    return when {
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId == member.rtcpUserId -> false
        else -> {
            // Elvis binds tighter than &&, so missing data reads as false; an ACTIVE PARTICIPANT
            // or SECONDARY_ADMIN passes only if showOptionMakeHost and switching are both allowed.
            RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
                ?.uiPreference?.showOptionMakeHost ?: false &&
                    RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
                        ?.isSwitchMemberModeActionAllowed() ?: false &&
                    (member.role == MemberRole.PARTICIPANT || member.role == MemberRole.SECONDARY_ADMIN) &&
                    member.memberType == MemberType.ACTIVE
        }
    }
}
