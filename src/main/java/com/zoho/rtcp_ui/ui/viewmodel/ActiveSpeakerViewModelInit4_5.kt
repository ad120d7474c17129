/*
 * Mirrors the meetings client's audio status stream into micMuted, logging each status and any
 * failure to obtain the stream.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// An audio status of false marks the mic as muted
internal suspend fun ActiveSpeakerViewModel.observeAudioStatus() {
        RTCPMeetingsClient.instance().getAudioStatus().onSuccess {
            it?.collectLatest { status ->
                Log.d("RTCP", "getAudioStatus $status")
                // A null status leaves the mic unmuted.
                micMuted.value = (status == false)
            }
        }.onFailure {
            Log.d("RTCP", " getAudioStatusonFailure $it")
        }
    }
