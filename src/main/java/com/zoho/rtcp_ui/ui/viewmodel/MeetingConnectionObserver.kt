/*
 * Suspends while collecting the client's meeting-connection flow, refreshing the loader and
 * screen-share restriction on each emitted state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeMeetingConnection() {
    val response = RTCPMeetingsClient.instance().isMeetingConnectionEstablished()

    // A failed call or a null flow returns immediately without observing anything.
    if (response.isSuccess) {
        val data = response.data
        data?.collectLatest { isMeetingConnected: Boolean ->
            updateLoaderAndRestriction(isMeetingConnected)
        }
    }
}
