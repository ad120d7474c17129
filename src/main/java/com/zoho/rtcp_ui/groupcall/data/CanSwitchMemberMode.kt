/*
 * Allows switching a member's mode only for someone other than the configured user who holds
 * SECONDARY_ADMIN, when the configuration permits the action; null configuration data yields
 * false.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal fun canSwitchMemberMode(member: RTCPMeetingsMember): Boolean {
    return when {
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId == member.rtcpUserId -> false
        else -> {
            RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
                ?.isSwitchMemberModeActionAllowed() ?: false && member.role == MemberRole.SECONDARY_ADMIN
        }
    }
}
