/*
 * Sets showConnectionLoader to the inverse of each connection-established flag from the meetings
 * client.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/** Helper for initializing observers */
internal suspend fun PictureInPictureViewModel.observeMeetingConnection() {
    val meetingConnectionEstablished =
      RTCPMeetingsClient.instance().isMeetingConnectionEstablished()
    if (meetingConnectionEstablished.isSuccess) {
      // Suspends until the flow completes; a failed result or null flow returns without touching
      // the loader.
      meetingConnectionEstablished.data?.collectLatest { isEstablished ->
    showConnectionLoader.value = !isEstablished
  }
    }
}
