/*
 * Mirrors the client's enable-audio-restricted notifier flow into its snackbar state, raising the
 * scrim for each non-null notice.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// Collects RTCPMeetingsClient.showEnableAudioRestrictedNotifierState to drive the enable-audio-restricted snackbar and the shared scrim.
internal suspend fun ActiveSpeakerViewModel.observeEnableAudioRestrictedNotifier() {
    RTCPMeetingsClient.instance().getShowEnableAudioRestrictedNotifierState().apply {
        // When the call is unsuccessful or carries no flow, nothing is observed and the function
        // returns immediately.
        if (isSuccess) {
            data?.collectLatest { notifierData ->
                if (notifierData != null) {
                    showScrim.value = true
                    hideScrimAfterDelay()
                }
                showEnableAudioRestrictedSnackBarState.value = notifierData
            }
        }
    }
}
