/*
 * Restarts the audio upstream by disposing its current connection, then starting a new one through
 * the repository.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal class DisposeAudioUpStreamAndRestart(private val repository: RTCPMeetingsRepository) {

    suspend operator fun invoke() {
        repository.mediaConnectionDataSource.disposeAudioUpStreamConnection(true)
        // Logged under the UNDEFINED subcategory rather than START_MEETING.
        repository.startAudioUpStreamConnection(subCategoryOfLog = RTCPLog.SubCategory.UNDEFINED)
    }
}
