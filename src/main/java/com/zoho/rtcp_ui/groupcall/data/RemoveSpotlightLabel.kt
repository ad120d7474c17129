/*
 * Lazily creates a label function that returns the same remove-from-spotlight text from app
 * resources for every member.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

val RemoveSpotlightLabel by lazy {
    {_: RTCPMeetingsMember ->
        AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_remove_spotlight)
    }
}
