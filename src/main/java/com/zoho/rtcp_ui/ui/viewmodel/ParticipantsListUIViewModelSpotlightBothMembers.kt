/*
 * Spotlights two participants together through the meetings client and logs the error's message
 * and cause under the RTCP tag when the request fails.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.spotlightBothMembers(userId1 : String, userId2 : String) {
    val client: RTCPMeetingsClient = RTCPMeetingsClient.instance()
    val result = client.bringToSpotlight(userIds = listOf(userId1, userId2))
    if (!result.isSuccess) {
        Log.e("RTCP", "bringToSpotlight: error ${result.error!!.message}", result.error!!.cause)
    }
}
