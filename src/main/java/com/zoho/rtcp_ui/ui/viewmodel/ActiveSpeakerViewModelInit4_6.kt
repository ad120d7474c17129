/*
 * Mirrors the meetings client's video status stream into camMuted, logging each status and any
 * failure to obtain the stream.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// A video status of false marks the camera as muted
internal suspend fun ActiveSpeakerViewModel.observeVideoStatus(){
    RTCPMeetingsClient.instance().getVideoStatus().onSuccess {
        it?.collectLatest { status ->
            Log.d("RTCP", "getVideoStatus $status")
            // A null status leaves the camera unmuted.
            camMuted.value = (status == false)
        }
    }.onFailure {
        Log.d("RTCP", " getVideoStatus onFailure $it")
    }
}
