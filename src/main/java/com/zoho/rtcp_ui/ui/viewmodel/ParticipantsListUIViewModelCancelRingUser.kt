/*
 * Asks the shared meetings client to stop ringing the user with the given id.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.cancelRingUser(rtcpUserId : String) {
    val client: RTCPMeetingsClient = RTCPMeetingsClient.instance()
    client.cancelRingUser(userId = rtcpUserId)
}
