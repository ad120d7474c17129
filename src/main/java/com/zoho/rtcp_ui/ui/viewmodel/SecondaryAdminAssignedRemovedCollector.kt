/*
 * Relays the secondary-admin assigned-or-removed notifier into its snackbar state; a failed client
 * lookup or a null flow means nothing is collected and the call returns at once.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectSecondaryAdminAssignedRemovedNotifier() {
     RTCPMeetingsClient.instance().getShowSecondaryAdminAssignedRemovedNotifierState().onSuccess { secondaryAdminAssignedRemovedNotifierFlow ->
         secondaryAdminAssignedRemovedNotifierFlow?.collectLatest { secondaryAdminAssignedRemovedNotifier ->
             if (secondaryAdminAssignedRemovedNotifier != null) {
                 // Only non-null emissions flash the scrim; null still reaches the state.
                 showScrim.value = true
                 hideScrimAfterDelay()
             }

             showSecondaryAdminAssignedRemovedSnackBarState.value = secondaryAdminAssignedRemovedNotifier
         }
     }
}
