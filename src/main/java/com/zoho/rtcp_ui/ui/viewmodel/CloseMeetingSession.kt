/*
 * Closes the meeting session and, only when that succeeds, disposes the UI layer; failures leave
 * it intact.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun closeMeetingSession() {
    val result = RTCPMeetingsClient.instance().closeMeetingSession()
    if (result.isSuccess) {
        result.data
        RTCPUi.dispose()
    }
}
