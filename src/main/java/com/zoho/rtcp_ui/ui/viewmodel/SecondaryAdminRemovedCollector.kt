/*
 * Mirrors the client's secondary-admin notifier into a snackbar state and shows the scrim for each
 * non-null emission.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.collectSecondaryAdminAssignedRemoved() {
    val result = RTCPMeetingsClient.instance().getShowSecondaryAdminAssignedRemovedNotifierState()
    // If the flow cannot be fetched, nothing is collected and the function returns at once.
    if (result.isSuccess) {
        result.data?.collectLatest {
            if (it != null) {
                showScrim.value = true
                hideScrimAfterDelay()
            }
            showSecondaryAdminAssignedRemovedSnackBarState.value = it
        }
    }
}
