/*
 * Demotes a secondary admin by passing the member's rtcpUserId to the client singleton's
 * removeSecondaryAdmin and converting the response into the UI result type.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun removeSecondaryAdminResult(member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    return RTCPMeetingsClient.instance().removeSecondaryAdmin(member.rtcpUserId).toRTCPMeetingsUiResult()
}
