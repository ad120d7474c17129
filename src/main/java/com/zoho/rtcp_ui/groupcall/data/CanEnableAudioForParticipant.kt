/*
 * Decides whether the local user may enable audio for a muted participant who has no audio
 * restriction.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal object CanEnableAudioForParticipant : (RTCPMeetingsMember) -> Boolean {
    override fun invoke(member: RTCPMeetingsMember): Boolean {
        // Unlike CanAskEnableAudio, only the PARTICIPANT role qualifies and restricted members are
        // excluded; if configuration data is missing, the result is false.
        return member.rtcpUserId != RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId &&
                RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isMuteUnMuteAllActionAllowed() == true &&
                member.role == MemberRole.PARTICIPANT &&
                !member.audioEnabled &&
                !member.enableAudioRestricted
    }
}
