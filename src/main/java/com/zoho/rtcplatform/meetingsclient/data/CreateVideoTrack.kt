package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Creates the Video Track in background for use in the conference as the video source.
 */
internal fun RTCPMeetingsRepository.createVideoTrack() {
    // Runs on the IO dispatcher, so this returns before the video status update finishes.
    coroutineScope.launch(Dispatchers.IO) { updateVideoStatus(false) }
}
