/*
 * Restarts the video upstream by disposing its current connection, then starting a new one through
 * the repository.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal class DisposeVideoUpStreamAndRestart(private val repository: RTCPMeetingsRepository) {

    suspend operator fun invoke() {
        // Disposal runs before the new connection is requested.
        repository.mediaConnectionDataSource.disposeVideoUpStreamConnection(true)
        repository.startVideoUpStreamConnection(subCategoryOfLog = RTCPLog.SubCategory.UNDEFINED)
    }
}
