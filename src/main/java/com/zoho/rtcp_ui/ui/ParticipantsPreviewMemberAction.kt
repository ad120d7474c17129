/*
 * Singleton callback taking an RTCPMeetingsMember, ignoring it entirely, and returning Unit
 * afterwards.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal object ParticipantsPreviewMemberAction : (RTCPMeetingsMember) -> Unit {
    override fun invoke(member: RTCPMeetingsMember) = Unit
}
