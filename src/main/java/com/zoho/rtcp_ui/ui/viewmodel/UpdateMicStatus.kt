package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

/**
 * Update mic status of the current user.
 * Use this function in case of un-muting or muting the microphone.
 *
 * @param enable The boolean status which represents the requested status of the microphone.
 */
internal suspend fun ConsentScreenViewModel.updateMicStatus(enable: Boolean) {
    // The local state changes only after the client call succeeds, so a failed request leaves the
    // previous mic status shown.
    val result = RTCPMeetingsClient.instance().updateAudioStatus(enable)
    if (result.isSuccess) {
        // The stored value is the requested flag, not anything read from the result data.
        enableAudio.value = result.data.let { enable }
    }
}
