/*
 * A callable that sets the repository's video status to false in a coroutine on the IO dispatcher,
 * so `invoke` returns without waiting.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReplaceVideoTrackLaunch(private val repository: RTCPMeetingsRepository) : () -> Unit {
    override fun invoke() {
        repository.coroutineScope.launch(Dispatchers.IO) {
            repository.updateVideoStatus(false)
        }
    }
}
