/*
 * Lazily creates a label function that picks the unmute menu text based on whether the member's
 * audio is restricted.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

val UnmuteLabel by lazy { {  it: RTCPMeetingsMember ->
   if (it.enableAudioRestricted)
       // A restricted member gets the allow-to-unmute text; any other member gets the
       // ask-to-unmute text.
       AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_allow_to_unmute_text)
    else
        AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_ask_to_unmute_text)
}}
