/*
 * Builds the menu text for making a member a secondary admin, putting that role's display name, or
 * its raw value when it has no details, into a string resource.
 */
package com.zoho.rtcp_ui.groupcall.data

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

object AssignAsRoleLabel : (RTCPMeetingsMember) -> String {
    override fun invoke(p1: RTCPMeetingsMember): String {
        // The role name is lowercased with the current locale, and the member argument is not
        // used, so every member gets the same text.
        return AppEnvironmentManager.getApplicationContext().resources.getString(
            R.string.meeting_assign_as, (MemberRole.SECONDARY_ADMIN.details?.name?: MemberRole.SECONDARY_ADMIN.value).toLowerCase(Locale.current))
    }
}
