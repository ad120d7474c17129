/*
 * Turns the meetings client's video status flow into a camera-muted flag for two view models. Each
 * function suspends while collecting and returns without collecting if the result failed.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeVideoStatus() {
    val videoStatus = RTCPMeetingsClient.instance().getVideoStatus()
    when (videoStatus.isSuccess) {
        true -> {
            videoStatus.data?.collectLatest {
                Log.d("RTCP", "getVideoStatus $it")
                // The flag is the inverse of the status: false sets camMuted to true, and true
                // sets it to false.
                camMuted.value = when (it) {
                    false -> !false
                    else -> !true
                }
            }
        }

        else -> {
            val it = videoStatus.error
            Log.d("RTCP", " getVideoStatus onFailure $it")
        }
    }
}

internal suspend fun PictureInPictureViewModel.observeVideoStatus() {
    RTCPMeetingsClient.instance().getVideoStatus().let { result ->
        if (result.isSuccess) {
            val data = result.data
            // updateCamMuted receives this view model and each emitted status.
            data?.collectLatest { updateCamMuted(this@observeVideoStatus, it) }
        }
    }
}
