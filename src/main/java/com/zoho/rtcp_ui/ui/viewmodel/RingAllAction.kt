/*
 * Asks the meetings client singleton to ring all, suspending until it returns.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ringAllAction() {
    RTCPMeetingsClient.instance().ringAll()
}
