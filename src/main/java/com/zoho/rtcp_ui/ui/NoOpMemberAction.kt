/*
 * Member callback that accepts any member and does nothing with it.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

private object NoOpMemberAction : (RTCPMeetingsMember) -> Unit {
    override fun invoke(member: RTCPMeetingsMember) {
        // no-op
    }
}
