/*
 * Promotes a member to secondary admin through the meetings client and converts the client's
 * result to a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun assignSecondaryAdminRequest(member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    // There is no dispatcher switch, so this runs on the caller's context.
    return RTCPMeetingsClient.instance().assignSecondaryAdmin(member.rtcpUserId).toRTCPMeetingsUiResult()
}
