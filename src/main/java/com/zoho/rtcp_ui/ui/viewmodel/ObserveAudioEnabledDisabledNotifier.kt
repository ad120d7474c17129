/*
 * Feeds the client's audio enabled/disabled notifier flow into the view model's snackbar state,
 * and raises the scrim each time a non-null notice arrives.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// Collects RTCPMeetingsClient.showAudioEnabledDisabledNotifierState to drive the audio enabled/disabled snackbar and the shared scrim.
internal suspend fun ActiveSpeakerViewModel.observeAudioEnabledDisabledNotifier() {
    RTCPMeetingsClient.instance().getShowAudioEnabledDisabledNotifierState().apply {
        if (isSuccess) {
            data?.collectLatest { notifierData ->
                if (notifierData != null) {
                    showScrim.value = true
                    hideScrimAfterDelay()
                }
                // Null is also written here, so a null emission clears the snackbar state without
                // touching the scrim.
                showAudioEnabledDisabledSnackBarState.value = notifierData
            }
        }
    }
}
