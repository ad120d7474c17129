/*
 * Ends the meeting for the local user by calling endMeeting with isSelf set to true.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend inline fun RTCPMeetingsRepository.endMeetingForSelf() =
    endMeeting(isSelf = true, null)
