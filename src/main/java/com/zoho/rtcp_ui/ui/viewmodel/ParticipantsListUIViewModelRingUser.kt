/*
 * Asks the shared meetings client to ring the user with the given id.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.ringUser(rtcpUserId: String) {
    val client: RTCPMeetingsClient = RTCPMeetingsClient.instance()
    client.ringUser(userId = rtcpUserId)
}
