/*
 * Forwards each primary-admin notifier emission from the meetings client into the snackbar state,
 * flashing the scrim for non-null values; collectLatest keeps this suspended while the flow lives.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectPrimaryAdminAssignedNotifier() {
     RTCPMeetingsClient.instance().getShowAssignedAsPrimaryAdminNotifierState().onSuccess { primaryAdminAssignedNotifierFlow ->
        primaryAdminAssignedNotifierFlow?.collectLatest { primaryAdminAssignedNotifier ->
            if (primaryAdminAssignedNotifier != null) {
                showScrim.value = true
                hideScrimAfterDelay()
            }

            // Null is stored too, which hides the snackbar.
            showAssignedAsPrimaryAdminSnackBarState.value = primaryAdminAssignedNotifier
        }
     }
}
