package com.zoho.rtcp_core.connection

/**
 * One ICE candidate line with the media section it belongs to.
 */
data class IceCandidate(
    val sdpMid: String,
    val sdpMLineIndex: Int,
    val candidate: String
)

internal fun IceCandidate.asAndroid(): org.webrtc.IceCandidate =
    org.webrtc.IceCandidate(sdpMid, sdpMLineIndex, candidate)

internal fun org.webrtc.IceCandidate.asCommon(): IceCandidate =
    IceCandidate(sdpMid = sdpMid ?: "", sdpMLineIndex = sdpMLineIndex, candidate = sdp)
