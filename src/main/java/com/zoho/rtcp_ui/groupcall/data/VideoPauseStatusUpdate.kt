/*
 * Maps camera pause and resume requests onto a three-state pause flag (true, false or null), and
 * switches outgoing video only when the flag shows a real change.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class VideoPauseStatusUpdate(
    private val camMuted: Boolean, private val pause: Boolean,
    private val repository: MeetingRepository
) {
    suspend operator fun invoke() {
        // Pausing an unmuted camera records true and turns video off.
        if (!camMuted && pause) {
            repository.inMemoryDataSource.updatePauseState(true)
            RTCPMeetingsClient.instance().updateVideoStatus(false)
        } else if (pause) {
            repository.inMemoryDataSource.updatePauseState(null)
        } else {
            // On resume, only a recorded true turns video back on; a null or false flag is just
            // cleared.
            val isPaused = repository.inMemoryDataSource.pauseState.value
            if (isPaused == null) {
                repository.inMemoryDataSource.updatePauseState(null)
                return
            }
            val isPause = isPaused
            if (!isPause) {
                repository.inMemoryDataSource.updatePauseState(null)
            } else {
                repository.inMemoryDataSource.updatePauseState(false)
                RTCPMeetingsClient.instance().updateVideoStatus(true)
            }
        }
    }
}
