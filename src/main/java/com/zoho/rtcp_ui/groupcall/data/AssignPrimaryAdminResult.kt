/*
 * Asks the meetings client singleton to make the member primary admin, keyed by rtcpUserId, and
 * converts the client's response into the UI result type.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun assignPrimaryAdminResult(member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    return RTCPMeetingsClient.instance().assignPrimaryAdmin(member.rtcpUserId).toRTCPMeetingsUiResult()
}
