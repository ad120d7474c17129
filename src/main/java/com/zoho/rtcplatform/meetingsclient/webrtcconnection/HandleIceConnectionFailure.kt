package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceConnectionState
import kotlinx.coroutines.delay

internal suspend fun DownStreamConnection.handleIceConnectionFailure(
    webSocketConnected: () -> Boolean,
    iceConnectionState: IceConnectionState,
) {
    // Waits two seconds before reconnecting, and reconnects even if the connection recovered
    // meanwhile.
    delay(2000)
    startReconnection(webSocketConnected)
    addRTCPLog(iceConnectionState)
    listener?.onFailed()
    peerConnectionStats?.clearStatsGenerator(
        PeerConnectionStats.ConnectionType.DOWN_STREAM,
        mediaConnectionMode.toMediaType()
    )
}
