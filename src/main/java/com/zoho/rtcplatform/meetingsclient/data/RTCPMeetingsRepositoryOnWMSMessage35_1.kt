/*
 * Forwards to setRemoteIceCandidates for the given connection mode, taking no data from the
 * message.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode

internal suspend fun RTCPMeetingsRepository.onWMSMessage35_1(mode: MeetingConnectionMode) {
    setRemoteIceCandidates(mode)
}
