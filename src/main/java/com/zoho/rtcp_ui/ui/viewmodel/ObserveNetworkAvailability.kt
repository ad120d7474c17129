/*
 * Both view models copy the client's network-availability flow into their own isNetworkConnected
 * state, and each function suspends until that flow completes.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

// Collects RTCPMeetingsClient.isNetworkAvailableState into isNetworkConnected.
internal suspend fun ActiveSpeakerViewModel.observeNetworkAvailability() {
    RTCPMeetingsClient.instance().getIsNetworkAvailableState().apply {
        if (isSuccess)
            data?.collectLatest { isNetworkConnected.value = it }
    }
}

/** Helper for initializing observers */
internal suspend fun PictureInPictureViewModel.observeNetworkAvailability() {
    val isNetworkAvailableState = RTCPMeetingsClient.instance().getIsNetworkAvailableState()
    // A failed result leaves isNetworkConnected at whatever value it already held.
    if (isNetworkAvailableState.isSuccess) {
      isNetworkAvailableState.data?.collectLatest { isConnected ->
    isNetworkConnected.value = isConnected
  }
    }
}
