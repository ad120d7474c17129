package com.zoho.rtcp_core.connection

/**
 * A STUN or TURN server: its URLs and, for TURN, the credentials shared by them.
 */
data class IceServer(
    val server: List<String>,
    val username: String = "",
    val password: String = ""
)

internal fun IceServer.asAndroid(): org.webrtc.PeerConnection.IceServer =
    org.webrtc.PeerConnection.IceServer.builder(server)
        .setUsername(username)
        .setPassword(password)
        .createIceServer()
