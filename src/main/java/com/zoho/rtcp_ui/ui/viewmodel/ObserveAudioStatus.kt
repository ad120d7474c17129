/*
 * Passes each audio status value from the meetings client to collectAudioStatus and suspends while
 * the flow runs. A failed lookup is only logged and returns at once.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeAudioStatus() {
    val audioStatus = RTCPMeetingsClient.instance().getAudioStatus()
    when (audioStatus.isSuccess) {
        true -> {
            audioStatus.data?.collectLatest { collectAudioStatus(it) }
        }

        else -> {
            val err = audioStatus.error
            Log.d("RTCP", " getAudioStatusonFailure $err")
        }
    }
}
