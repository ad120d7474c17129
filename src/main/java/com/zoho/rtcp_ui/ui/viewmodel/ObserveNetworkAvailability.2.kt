package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/** Helper for initializing observers */
internal suspend fun PictureInPictureViewModel.observeNetworkAvailability() {
    // The state is never updated on failure. The collect suspends until the flow completes, so the
    // calling coroutine stays busy while observing.
    val isNetworkAvailableState = RTCPMeetingsClient.instance().getIsNetworkAvailableState()
    if (isNetworkAvailableState.isSuccess) {
      isNetworkAvailableState.data.collectLatest { isConnected ->
    isNetworkConnected.value = isConnected
  }
    }
}
