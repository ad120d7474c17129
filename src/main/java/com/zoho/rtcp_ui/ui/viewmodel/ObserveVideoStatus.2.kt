package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the video status flow emits; when the result is not a success it returns
 * at once and nothing is collected.
 */
internal suspend fun PictureInPictureViewModel.observeVideoStatus() {
    RTCPMeetingsClient.instance().videoStatus.let { result ->
        if (result.isSuccess) {
            val data = result.data
            data.collectLatest(videoStatusCollector())
        }
    }
}
