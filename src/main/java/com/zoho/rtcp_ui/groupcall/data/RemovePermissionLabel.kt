/*
 * Produces the localized remove-permission label, naming the SECONDARY_ADMIN role taken from the
 * platform's role enum rather than from the member.
 */
package com.zoho.rtcp_ui.groupcall.data

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal fun removePermissionLabel(member: RTCPMeetingsMember): String {
    val role = MemberRole.SECONDARY_ADMIN
    // Takes the details name if present, else the raw value, lowercased for the current locale.
    return AppEnvironmentManager.getApplicationContext().resources.getString(
        R.string.meeting_remove_permission,
        (role.details?.name ?: role.value).toLowerCase(Locale.current)
    )
}
