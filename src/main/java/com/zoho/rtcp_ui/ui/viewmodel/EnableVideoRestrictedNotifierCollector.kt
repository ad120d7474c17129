/*
 * Mirrors the meetings client's video-restricted notifier into the snackbar flag, suspending for
 * as long as the flow is collected.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectEnableVideoRestrictedNotifier() {
    RTCPMeetingsClient.instance().getShowEnableVideoRestrictedNotifierState().onSuccess { enableVideoRestrictedNotifierFlow ->
        enableVideoRestrictedNotifierFlow?.collectLatest { showEnableVideoRestrictedNotifier ->
            showEnableVideoRestrictedSnackBarState.value = showEnableVideoRestrictedNotifier == true
        }
    }
}
