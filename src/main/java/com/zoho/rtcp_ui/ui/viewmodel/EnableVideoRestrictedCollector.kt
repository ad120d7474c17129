/*
 * Passes each value from the client's video-restricted notifier flow to onEnableVideoRestricted
 * until the flow ends.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.collectEnableVideoRestrictedNotifier() {
    val result = RTCPMeetingsClient.instance().getShowEnableVideoRestrictedNotifierState()
    if (result.isSuccess) {
        // A null emission counts as false.
        result.data?.collectLatest { onEnableVideoRestricted(it == true) }
    }
}
