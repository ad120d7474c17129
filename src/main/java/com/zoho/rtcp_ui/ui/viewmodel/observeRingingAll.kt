/*
 * Mirrors the client's ringing-all flow into the view model through updateRingingAll.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.observeRingingAll() {
    RTCPMeetingsClient.instance().getIsRingingAllState().onSuccess {
        // A null flow is skipped. Each new value cancels any unfinished update.
        it?.collectLatest { updateRingingAll(it) }
    }
}
