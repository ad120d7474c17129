/*
 * Turns a member into a suspend action, run later in a coroutine scope, that asks the meetings
 * client to spotlight that member and converts the reply into a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope

val bringToSpotlightAction: (member: RTCPMeetingsMember) -> suspend CoroutineScope.() -> RTCPMeetingsUiResult<Unit> = { member: RTCPMeetingsMember ->
    {
        // The client call takes a list, so the one user id goes in a one-element list.
        RTCPMeetingsClient.instance().bringToSpotlight(listOf(member.rtcpUserId)).toRTCPMeetingsUiResult()
    }
}
