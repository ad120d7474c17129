package com.zoho.rtcp_core.connection

/**
 * Sends one track of a peer connection; another track can take its place without a new offer.
 */
class RtpSender internal constructor(val android: org.webrtc.RtpSender) {

    fun replaceTrack(track: MediaStreamTrack?): Boolean = android.setTrack(track?.android, false)
}
