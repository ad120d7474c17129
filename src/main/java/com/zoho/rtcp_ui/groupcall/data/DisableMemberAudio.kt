/*
 * Mutes a member by calling disableUserAudio with the true flag on the IO dispatcher and returns
 * the converted UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun disableMemberAudio(activity: Activity, member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    // The caller suspends until the client call finishes off its own thread.
    return withContext(Dispatchers.IO) {

        RTCPMeetingsClient.instance().disableUserAudio(member.rtcpUserId, true).toRTCPMeetingsUiResult()
    }
}
