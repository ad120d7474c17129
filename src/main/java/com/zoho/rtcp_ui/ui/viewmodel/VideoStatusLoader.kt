/*
 * Maps camera video status emissions onto camMuted until the flow completes or the caller is
 * cancelled.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.loadVideoStatus() {
    val videoStatus = RTCPMeetingsClient.instance().getVideoStatus()
    if (videoStatus.isSuccess) {
        val data = videoStatus.data
        data?.collectLatest {
            Log.d("RTCP", "_getCameraStatusUseCase " + data)
            // Only an explicit false mutes, so true or null leave camMuted false.
            camMuted.value = it == false
        }
    }
}
