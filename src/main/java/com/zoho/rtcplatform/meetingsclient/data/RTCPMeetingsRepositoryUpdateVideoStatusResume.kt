/*
 * Resumes the video status update by calling updateVideoStatus with false.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal suspend fun RTCPMeetingsRepository.resumeUpdateVideoStatus() {
    updateVideoStatus(false)
}
