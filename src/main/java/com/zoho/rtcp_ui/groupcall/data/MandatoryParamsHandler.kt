/*
 * Passes the conference video restriction from the configurations on to the audio-only meeting
 * update.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal suspend fun MeetingRepository.handleMandatoryParams(configurations: RTCPMeetingsConfigurations, count: Int?) {
    updateIsAudioOnlyMeeting(configurations.getConferenceVideoRestricted())
}
