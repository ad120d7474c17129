/*
 * Runs the primary-admin assignment on the IO dispatcher, suspending the caller until the client's
 * result comes back.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun assignPrimaryAdminAction(
    activity: Activity,
    member: RTCPMeetingsMember
): RTCPMeetingsUiResult<Unit> = withContext(Dispatchers.IO) {
    assignPrimaryAdminResult(member)
}
