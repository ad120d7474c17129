/*
 * Removes the secondary-admin role from a member by calling the client's removeSecondaryAdmin on
 * the IO dispatcher and turning the reply into a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun removePermissionAction(
    activity: Activity,
    member: RTCPMeetingsMember
): RTCPMeetingsUiResult<Unit> = withContext(Dispatchers.IO) {
    removePermissionResult(member)
}

/**
 * Makes the same client call as removeSecondaryAdminResult but stays private to this file.
 */
private suspend fun removePermissionResult(member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    return RTCPMeetingsClient.instance().removeSecondaryAdmin(member.rtcpUserId).toRTCPMeetingsUiResult()
}
