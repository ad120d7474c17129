/*
 * Decides whether the local user may ask another member to unmute: the member must be muted and
 * hold a role other than NONE or PRIMARY_ADMIN.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal object CanAskEnableAudio : (RTCPMeetingsMember) -> Boolean {
    override fun invoke(member: RTCPMeetingsMember): Boolean {
        // If configuration data is missing, the mute/unmute permission check is false, so the
        // answer is false.
        return member.rtcpUserId != RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId &&
                RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isMuteUnMuteAllActionAllowed() == true &&
                member.role != MemberRole.NONE &&
                member.role != MemberRole.PRIMARY_ADMIN &&
                !member.audioEnabled
    }
}
