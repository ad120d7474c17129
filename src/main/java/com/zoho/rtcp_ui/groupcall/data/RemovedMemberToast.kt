/*
 * Builds and shows a long toast about a member's removal from the meeting, using the application
 * context, then clears the removed-member notifier state in the client.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.widget.Toast

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

import com.zoho.rtcp_ui.R
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData

internal fun showRemovedMemberToast(
    data: RemovedMemberNotifierData
) {
    // When the acting user is the primary admin, the message names the role in lowercase instead
    // of the user, and the role name falls back to the enum value when details are missing.
    val removedMessage = if (data.primaryAdminId == data.actionUserId) {
        val roleName = MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value
        AppEnvironmentManager.getApplicationContext().getString(
            R.string.meeting_host_removed_from_meeting,
            roleName.toLowerCase(Locale.current)
        )
    } else {
        AppEnvironmentManager.getApplicationContext().getString(
            R.string.meeting_user_removed_from_meeting,
            data.actionUserName
        )
    }

    Toast.makeText(
        AppEnvironmentManager.getApplicationContext(),
        removedMessage,
        Toast.LENGTH_LONG
    ).show()

    // Clearing comes after the toast, so the notifier state is dismissed only once the message has
    // been shown.
    RTCPMeetingsClient.instance().dismissRemovedMemberNotifierState()
}
