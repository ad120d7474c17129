/*
 * Mirrors the client's recording notifier into a snackbar state with a scrim flash. It also lets a
 * caller set the consent screen's recording flag.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.collectRecordingNotifier() {
    val result = RTCPMeetingsClient.instance().getRecordingNotifierState()
    if (result.isSuccess) {
        result.data?.collectLatest {
            // A null value skips the scrim.
            if (it != null) {
                showScrim.value = true
                hideScrimAfterDelay()
            }
            recordingSnackBarState.value = it
        }
    }
}

/**
 * Copies the flag into the consent model's isRecording state.
 */
internal suspend fun recordingCollector(it: Boolean, model: ConsentScreenViewModel) {
    model.isRecording.value = it
}
