/*
 * Mirrors the meetings client's audio-restricted status into enableAudioRestricted, collecting its
 * flow only when the status request succeeded and returned data.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectEnableAudioRestricted() {
    val enableAudioRestrictedStatus = RTCPMeetingsClient.instance().getEnableAudioRestrictedStatus()
    if (enableAudioRestrictedStatus.isSuccess) {
        // collectLatest suspends this caller until the flow completes or is cancelled.
        enableAudioRestrictedStatus.data?.collectLatest { enabled ->
            enableAudioRestricted.value = enabled
        }
    }
}
