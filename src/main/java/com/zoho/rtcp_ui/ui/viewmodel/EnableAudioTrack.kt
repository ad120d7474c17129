/*
 * Creates the audio input, then on success restarts the background audio source observer for the
 * consent screen model.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.enableAudioTrack(forceInitAudioManager: Boolean, model: ConsentScreenViewModel) {
    val result = RTCPMeetingsClient.instance().createAudioInput(
        true,
        forceInitAudioManager
    )
    if (result.isSuccess) {
        result.data
        // Forced init skips applying the default mic state.
        if (!forceInitAudioManager) {
            model.updateMicStatus(model.defaultAudioEnabled.value)
        }
        // Cancelling first keeps one observer across repeated calls.
        model.audioSourceJob?.cancel()
        model.audioSourceJob = launch(Dispatchers.IO) {
            audioSourceObserver(model)
        }
    }
}
