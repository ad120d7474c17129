/*
 * Restarts the shared audio session by releasing it first and then returning the result of
 * initializing it again.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class ReplaceAudioTrackSession(private val repository: RTCPMeetingsRepository) {
    suspend fun execute(): RTCPMeetingsClientResult<Unit> {
        RTCPAudioManager.instance().release()
        return RTCPAudioManager.instance().initAudioSession {
            // The lambda gives true only if configurations are present and report true; missing
            // configurations give false.
            repository.inMemoryDataSource.configurations?.getConferenceVideoRestricted() == true
        }
    }
}
