package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceConnectionState
import kotlinx.coroutines.delay

internal suspend fun UpStreamConnection.handleIceConnectionFailure(
    isWebSocketConnected: () -> Boolean, iceConnectionState: IceConnectionState
) {
        /*checking the connection is available (or not connected..) after the two second delay */
        delay(2000)
        if (!isConnected) {
            startReconnection(isWebSocketConnected)
            addRTCPLog(iceConnectionState)
            listener?.onFailed()
            // Upstream stats for this media type are cleared only after reconnection has started
            // and the listener was notified.
            peerConnectionStats?.clearStatsGenerator(PeerConnectionStats.ConnectionType.UP_STREAM,mediaConnectionMode.toMediaType())
        }
    }
