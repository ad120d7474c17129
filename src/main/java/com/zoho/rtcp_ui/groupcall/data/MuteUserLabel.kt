/*
 * Lazily creates a label function that returns the same mute-user text from app resources for
 * every member.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

val MuteUserLabel by lazy { { _: RTCPMeetingsMember ->
    AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_mute_user_text)
}}
