/*
 * Pushes each recording notifier emission into the recording snackbar state, briefly showing the
 * scrim when the data is non-null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectRecordingNotifier() {
     RTCPMeetingsClient.instance().getRecordingNotifierState().onSuccess { recordingNotifierFlow ->
        recordingNotifierFlow?.collectLatest { recordingNotifierData ->

            if (recordingNotifierData != null) {
                showScrim.value = true
                hideScrimAfterDelay()
            }
            // A null emission clears the snackbar without touching the scrim.
            recordingSnackBarState.value = recordingNotifierData
        }
    }
}
