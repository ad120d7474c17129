/*
 * Mirrors the client's audio-status flow into micMuted, handling only the newest emitted value.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeMicStatus(model: PictureInPictureViewModel) {
    RTCPMeetingsClient.instance().getAudioStatus().onSuccess { isAudioOn ->
        isAudioOn?.collectLatest {
            // Null counts as not muted.
            model.micMuted.value = it == false
        }
    }
}
