/*
 * Waits two seconds, then reconnects, logs and notifies only if the connection is still
 * disconnected. The downstream stats generator is cleared in either case.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceConnectionState
import kotlinx.coroutines.delay

internal suspend fun DownStreamConnection.handleIceConnectionFailureIfDisconnected(
    webSocketConnected: () -> Boolean,
    iceConnectionState: IceConnectionState,
) {
    delay(2000)
    if (!isConnected) {
        startReconnection(webSocketConnected)
        addRTCPLog(iceConnectionState)
        listener?.onFailed()
    }
    // This runs outside the isConnected check, so stats are cleared even when the connection has
    // recovered.
    peerConnectionStats?.clearStatsGenerator(
        PeerConnectionStats.ConnectionType.DOWN_STREAM,
        mediaConnectionMode.toMediaType()
    )
}
