/*
 * Mirrors the client's primary-admin notifier into a snackbar state and flashes the scrim for each
 * non-null value.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.collectPrimaryAdminAssigned() {
    val result = RTCPMeetingsClient.instance().getShowAssignedAsPrimaryAdminNotifierState()
    if (result.isSuccess) {
        result.data?.collectLatest {
            // A null value skips the scrim but still resets the snackbar state.
            if (it != null) {
                showScrim.value = true
                hideScrimAfterDelay()
            }
            showAssignedAsPrimaryAdminSnackBarState.value = it
        }
    }
}
