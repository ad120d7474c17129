/*
 * Stops the local screen share and records the resulting sharing state in memory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal suspend fun RTCPMeetingsRepository.stopScreenShare() {
    mediaConnectionDataSource.updateScreenShareStatus(false).apply {
        // Teardown runs only after the status update succeeds; on failure the upstream connection
        // and the in-memory flag stay unchanged.
        if (isSuccess) {
            data.apply {
                mediaConnectionDataSource.disposeScreenShareUpStreamConnection(
                    RTCPLog.SubCategory.STOP_SCREEN_SHARE
                )
                // Reads screenShareStatus after the dispose, so the in-memory flag copies whatever
                // the media data source now reports.
                inMemoryDataSource.updateIsScreenSharingInProgress(
                    mediaConnectionDataSource.screenShareStatus,
                )
            }
        }
    }
}
