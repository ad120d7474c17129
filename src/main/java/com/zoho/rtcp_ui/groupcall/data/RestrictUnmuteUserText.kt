/*
 * Supplies the label for restricting a member's unmute, which is the same string for every member.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

internal object RestrictUnmuteUserText : (RTCPMeetingsMember) -> String {
    override fun invoke(member: RTCPMeetingsMember): String {
        // The string is read from the application context's resources on each call.
        return AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_restrict_unmute_user_text)
    }
}
