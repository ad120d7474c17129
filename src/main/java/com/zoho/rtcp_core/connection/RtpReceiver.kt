package com.zoho.rtcp_core.connection

/**
 * Receives one remote track of a peer connection.
 */
class RtpReceiver internal constructor(val android: org.webrtc.RtpReceiver) {

    val track: MediaStreamTrack? = android.track()?.asCommon()
}
