/*
 * Decides whether the make-co-host action is offered for a member, combining configuration
 * permissions and UI preferences with the member's role and type.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.MemberType
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal object CanMakeCoHost : (RTCPMeetingsMember) -> Boolean {
    override fun invoke(member: RTCPMeetingsMember): Boolean {
        // The restriction check uses != true, so a missing flag or missing data counts as
        // unrestricted, while the preference and permission checks need an explicit true; only
        // active PARTICIPANT members other than the local user qualify.
        return member.rtcpUserId != RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId &&
                RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.getConferenceAssignSecondaryAdminRestricted() != true &&
                RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.uiPreference?.showOptionMakeCoHost == true &&
                RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isSwitchMemberModeActionAllowed() == true &&
                member.role == MemberRole.PARTICIPANT &&
                member.memberType == MemberType.ACTIVE
    }
}
