/*
 * Bundles the receiver, streams, optional track and transceiver reported for one incoming track.
 */
package com.zoho.rtcp_core.connection

class TrackEvent(
    val receiver: RtpReceiver,
    val streams: List<MediaStream>,
    val track: MediaStreamTrack?,
    val transceiver: RtpTransceiver
)
