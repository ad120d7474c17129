/*
 * Ends the meeting as a remote end, with no primary admin id to assign.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend fun RTCPMeetingsRepository.onWMSMessage39() {
    endMeeting(isRemoteEnd = true, assignPrimaryAdminId = null)
}
