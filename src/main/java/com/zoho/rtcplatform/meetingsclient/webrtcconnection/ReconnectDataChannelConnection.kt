/*
 * Restarts the data channel through createConnectionWithRetry tagged RECONNECT; does nothing when
 * dataSource holds no data channel connection.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal suspend fun reconnectDataChannelConnection(dataSource: RTCPMeetingsMediaConnectionDataSource) {
    dataSource.dataChannelConnection?.createConnectionWithRetry(RTCPLog.SubCategory.RECONNECT)
}
