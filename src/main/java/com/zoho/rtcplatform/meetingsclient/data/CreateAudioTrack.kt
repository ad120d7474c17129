package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Creates the Audio Track for use in the conference as the audio source.
 *
 * @param forceInitAudioManager - Releases the current audio manager before initialising the audio session.
 * @return [RTCPMeetingsClientResult<Unit>] A RTCP Audio Manager result wrapper indicating RTCP Audio Session Initiated
 *
 */
internal suspend fun RTCPMeetingsRepository.createAudioTrack(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> {
    // Releasing first makes initAudioSession start from a fresh audio manager instead of reusing
    // the current session.
    if (forceInitAudioManager) RTCPAudioManager.instance().release()
    return RTCPAudioManager.instance().initAudioSession {
        // A null configuration counts as video not restricted.
        inMemoryDataSource.configurations?.getConferenceVideoRestricted() == true
    }
}
