/*
 * Reacts to an ICE failure after waiting two seconds. It starts reconnection, logs the state,
 * tells the listener and clears the stats generator for its own direction. The downstream version
 * always does all of this. The upstream version does it only if the connection is still not
 * connected after the wait.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceConnectionState
import kotlinx.coroutines.delay

internal suspend fun DownStreamConnection.handleIceConnectionFailure(
    webSocketConnected: () -> Boolean,
    iceConnectionState: IceConnectionState,
) {
    delay(2000)
    startReconnection(webSocketConnected)
    addRTCPLog(iceConnectionState)
    listener?.onFailed()
    peerConnectionStats?.clearStatsGenerator(
        PeerConnectionStats.ConnectionType.DOWN_STREAM,
        mediaConnectionMode.toMediaType()
    )
}

/**
 * The isWebSocketConnected callback is passed on to startReconnection and is not checked here.
 */
internal suspend fun UpStreamConnection.handleIceConnectionFailure(
    isWebSocketConnected: () -> Boolean, iceConnectionState: IceConnectionState
) {
        /*checking the connection is available (or not connected..) after the two second delay */
        delay(2000)
        if (!isConnected) {
            startReconnection(isWebSocketConnected)
            addRTCPLog(iceConnectionState)
            listener?.onFailed()
            peerConnectionStats?.clearStatsGenerator(PeerConnectionStats.ConnectionType.UP_STREAM,mediaConnectionMode.toMediaType())
        }
    }
