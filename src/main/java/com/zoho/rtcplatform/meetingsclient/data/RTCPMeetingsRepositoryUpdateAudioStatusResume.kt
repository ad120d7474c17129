/*
 * Resumes the audio status update by calling updateAudioStatus with false.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend fun RTCPMeetingsRepository.resumeUpdateAudioStatus() {
    updateAudioStatus(false)
}
