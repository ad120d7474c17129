/*
 * Uses each member's rtcpUserId as its key, so members with equal ids produce equal keys.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

private object RtcpUserIdKey : (RTCPMeetingsMember) -> String {
    override fun invoke(member: RTCPMeetingsMember): String {
        return member.rtcpUserId
    }
}
