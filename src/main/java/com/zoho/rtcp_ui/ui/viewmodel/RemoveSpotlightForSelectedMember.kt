/*
 * Asks the meetings client to remove the given user from spotlight; a failed result is logged, not
 * returned.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal suspend fun removeSpotlightForSelectedMember(userId: String) {
    val result = RTCPMeetingsClient.instance().removeFromSpotlight(userId = userId)
    if (!result.isSuccess) {
        // The error is cast to RTCPMeetingsClientResult.Error to read its message and cause.
        val error = result.error as RTCPMeetingsClientResult.Error
        Log.e("RTCP", "bringToSpotlight: error ${error.message}", error.cause)
    }
}
