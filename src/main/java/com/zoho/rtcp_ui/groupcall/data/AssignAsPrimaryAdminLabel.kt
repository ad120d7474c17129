/*
 * Produces the localized label offered for promoting a member to primary admin, built from the
 * platform's PRIMARY_ADMIN role rather than from the member's own data.
 */
package com.zoho.rtcp_ui.groupcall.data

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal fun assignAsPrimaryAdminLabel(member: RTCPMeetingsMember): String {
    val role = MemberRole.PRIMARY_ADMIN
    // Uses the role's details name when present, else its raw value, lowercased for the current
    // locale.
    return AppEnvironmentManager.getApplicationContext().resources.getString(
        R.string.meeting_assign_as,
        (role.details?.name ?: role.value).toLowerCase(Locale.current)
    )
}
