/*
 * Forwards a request to turn off spotlight to the shared meetings client.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ParticipantsListUIViewModel.disableSpotlight() {
    RTCPMeetingsClient.instance().disableSpotlight()
}
