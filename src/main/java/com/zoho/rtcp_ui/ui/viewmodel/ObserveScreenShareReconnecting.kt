/*
 * Mirrors the client's screen-share downstream reconnecting state into isScreenShareReconnecting
 * for as long as that flow emits; a failed result or a null flow leaves the value unchanged.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PictureInPictureViewModel.observeScreenShareReconnecting() {
    RTCPMeetingsClient.instance().getIsScreenShareDownStreamReconnectingState().let { result ->
        if (result.isSuccess) {
            val data = result.data
            data?.collectLatest { isReconnecting ->
                this.isScreenShareReconnecting.value = isReconnecting
            }
        }
    }
}
