/*
 * Asks the server to reconnect the video media connection for the current conference, and on
 * success notifies the media connection data source for VIDEO mode.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionMode

internal suspend fun RTCPMeetingsRepository.reconnectVideoDownStream(subCategory: RTCPLog.SubCategory) {
    // Does nothing while the network is down or once the meeting has ended, reading both as
    // current flow values.
    if (inMemoryDataSource.isNetworkAvailable.value.not() || inMemoryDataSource.isMeetingEnded.value) {
        return
    }
    // The conference id must already be set, and if none of the three session id sources yields a
    // value, the final !! throws before any request is sent.
    val result = remoteDataSource.sendReconnection(
        conferenceId = inMemoryDataSource.conferenceId!!,
        meetingConnectionMode = MeetingConnectionMode.VIDEO,
        // Session id comes from the WMS configuration, then the polling client, then the web socket.
        sessionId = wmsConfiguration?.sessionId
            ?: (wmsPollingClient?.wmsRegisterDetails?.sId ?: webSocket?.sessionId!!),
        actionId = getActionId(subCategory)
    )
    if (result.isSuccess) {
        mediaConnectionDataSource.onSendReconnectionSuccess(MediaConnectionMode.VIDEO)
    }
}
