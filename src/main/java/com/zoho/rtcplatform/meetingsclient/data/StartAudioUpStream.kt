/*
 * Starts the audio upstream connection through the repository and tags its logs with the
 * START_MEETING subcategory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal class StartAudioUpStream(private val repository: RTCPMeetingsRepository) {

    suspend operator fun invoke() {
        repository.startAudioUpStreamConnection(subCategory = RTCPLog.SubCategory.START_MEETING)
    }
}
