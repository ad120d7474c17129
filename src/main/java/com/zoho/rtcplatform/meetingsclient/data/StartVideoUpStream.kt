/*
 * Starts the video upstream connection through the repository and tags its logs with the
 * START_MEETING subcategory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal class StartVideoUpStream(private val repository: RTCPMeetingsRepository) {

    suspend operator fun invoke() {
        repository.startVideoUpStreamConnection(subCategory = RTCPLog.SubCategory.START_MEETING)
    }
}
