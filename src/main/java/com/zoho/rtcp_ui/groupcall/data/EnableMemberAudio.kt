/*
 * Turns a member's audio back on through one of two client calls, chosen by the member's
 * restriction flag and run on the IO dispatcher.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// A restricted member gets the audio restriction lifted; otherwise the member is asked to unmute.
internal suspend fun enableMemberAudio(activity: Activity, member: RTCPMeetingsMember): RTCPMeetingsUiResult<Unit> {
    return withContext(Dispatchers.IO) {
        if (member.enableAudioRestricted) {
           // Passing false here is the counterpart of the true flag that disableMemberAudio sends.
           RTCPMeetingsClient.instance().disableUserAudio(member.rtcpUserId, false).toRTCPMeetingsUiResult()
        } else {
            RTCPMeetingsClient.instance().askEnableUserAudio(member.rtcpUserId).toRTCPMeetingsUiResult()
        }
    }
}
