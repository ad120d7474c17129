/*
 * Spotlights a single participant through the meetings client and logs the failure message and
 * cause under the RTCP tag if it fails.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.spotlightSelectedMember(userId : String) {
    val client: RTCPMeetingsClient = RTCPMeetingsClient.instance()
    val result = client.bringToSpotlight(userIds = listOf(userId))
    if (!result.isSuccess) {
        Log.e("RTCP", "bringToSpotlight: error ${result.error!!.message}", result.error!!.cause)
    }
}
