/*
 * Stops screen sharing by logging the start, asking the remote data source to stop sharing for the
 * current conference, and converting the reply into a client result. On success, a coroutine on
 * the main dispatcher in the caller's scope turns off the local screen-share status. It then
 * disposes the screen-share upstream connection and stores the resulting status in memory. The
 * result returns before that coroutine finishes.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RTCPMeetingsRepository.stopScreenShareBlock(scope: CoroutineScope): RTCPMeetingsClientResult<Unit> {
    val category = RTCPLog.SubCategory.STOP_SCREEN_SHARE
    addRTCPLog(category, RTCPLog.Message.INITIATED)
    // conferenceId must already be set, or the non-null assertion throws before any request is
    // sent.
    val stopScreenShare = remoteDataSource.stopScreenShare(conferenceId = inMemoryDataSource.conferenceId!!, actionId = getActionId(category))
    val result = stopScreenShare.toRTCPMeetingsClientResultInternal()
    if (result.isSuccess) {
        scope.launch(Dispatchers.Main) {
            val updateScreenShareStatusOuterResult = mediaConnectionDataSource.updateScreenShareStatus(enable = false)
            if (updateScreenShareStatusOuterResult.isSuccess) {
                val isScreenSharing = updateScreenShareStatusOuterResult.data
                mediaConnectionDataSource.disposeScreenShareUpStreamConnection(subCategory = RTCPLog.SubCategory.STOP_SCREEN_SHARE)
                // Stores the data source's screenShareStatus as read after disposal.
                inMemoryDataSource.updateIsScreenSharingInProgress(isScreenSharing = mediaConnectionDataSource.screenShareStatus)
            }
        }
    }
    // The cast assumes an unsuccessful result carries an Error.
    if (result.isSuccess.not()) addFailedRTCPLog(RTCPLog.SubCategory.STOP_SCREEN_SHARE, result.error as RTCPMeetingsClientResult.Error)
    return result
}
