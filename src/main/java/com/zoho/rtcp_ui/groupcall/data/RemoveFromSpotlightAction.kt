/*
 * Turns a member into a suspend action, run later in a coroutine scope, that has the meetings
 * client take that member out of the spotlight and converts the reply into a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope

val removeFromSpotlightAction: (member: RTCPMeetingsMember) -> suspend CoroutineScope.() -> RTCPMeetingsUiResult<Unit> = { member: RTCPMeetingsMember ->
    {
        // Unlike the bring-to-spotlight call, this one passes the single user id directly instead
        // of in a list.
        RTCPMeetingsClient.instance().removeFromSpotlight(member.rtcpUserId).toRTCPMeetingsUiResult()
    }
}
