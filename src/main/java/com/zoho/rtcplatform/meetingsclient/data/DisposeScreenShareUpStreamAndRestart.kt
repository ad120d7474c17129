/*
 * Restarts the screen-share upstream by disposing its current connection, then starting a new one
 * through the repository.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal class DisposeScreenShareUpStreamAndRestart(private val repository: RTCPMeetingsRepository) {

    suspend operator fun invoke() {
        // Both the disposal and the restart are logged under the UNDEFINED subcategory.
        repository.mediaConnectionDataSource.disposeScreenShareUpStreamConnection(RTCPLog.SubCategory.UNDEFINED, true)
        repository.startScreenShareUpStreamConnection(RTCPLog.SubCategory.UNDEFINED)
    }
}
