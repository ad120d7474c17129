/*
 * Sends a participant's audio/video mute status for a conference through the handler, with
 * makeApiCall turning the outcome or any non-cancellation error into an RTCPMeetingsResponse.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.AVStatusMode

internal suspend fun MeetingsAPIDataSource.sendAVStatus(
    log: String, conferenceId: String,
    avStatusMode: AVStatusMode,
    muted: Boolean,
    actionId: Long?
) = RTCPMeetingsResponse.makeApiCall(log = log) {
    meetingsAPIHandler.sendAVStatus(
        conferenceId,
        avStatusMode,
        muted,
        actionId
    )
}
