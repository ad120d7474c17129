package com.zoho.rtcp_core.connection

import org.webrtc.PeerConnectionFactory

/**
 * Settings of [WebRtc], given through [WebRtc.configureBuilder] before it is initialized.
 */
class WebRtcBuilder internal constructor() {
    /** Builds the peer connection factory; null builds one with the default video codecs. */
    var peerConnectionFactoryBuilder: PeerConnectionFactory.Builder? = null
}
