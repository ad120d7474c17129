/*
 * Starts the audio upstream connection with an undefined log subcategory, passing true.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal suspend fun RTCPMeetingsRepository.startAudioUpStream() {
    startAudioUpStreamConnection(RTCPLog.SubCategory.UNDEFINED, true)
}
