package com.zoho.rtcp_core.connection

// region RtpTransceiver

internal fun org.webrtc.RtpTransceiver.RtpTransceiverDirection.asCommon(): RtpTransceiverDirection = when (this) {
    // This when is an expression with no else branch, so it must cover every native constant. A
    // constant added to the native enum stops compilation here instead of being mapped silently.
    org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_RECV -> RtpTransceiverDirection.SendRecv
    org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_ONLY -> RtpTransceiverDirection.SendOnly
    org.webrtc.RtpTransceiver.RtpTransceiverDirection.RECV_ONLY -> RtpTransceiverDirection.RecvOnly
    org.webrtc.RtpTransceiver.RtpTransceiverDirection.INACTIVE -> RtpTransceiverDirection.Inactive
    org.webrtc.RtpTransceiver.RtpTransceiverDirection.STOPPED -> RtpTransceiverDirection.Stopped
}

// The native API cannot be asked to stop a transceiver by direction, so Stopped maps to INACTIVE.
fun RtpTransceiverDirection.asNative(): org.webrtc.RtpTransceiver.RtpTransceiverDirection = when (this) {
    RtpTransceiverDirection.SendRecv -> org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_RECV
    RtpTransceiverDirection.SendOnly -> org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
    RtpTransceiverDirection.RecvOnly -> org.webrtc.RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
    RtpTransceiverDirection.Inactive -> org.webrtc.RtpTransceiver.RtpTransceiverDirection.INACTIVE
    // Stopped and Inactive both become INACTIVE, so asNative followed by asCommon turns Stopped
    // into Inactive.
    RtpTransceiverDirection.Stopped -> org.webrtc.RtpTransceiver.RtpTransceiverDirection.INACTIVE
}
// endregion

/**
 * A peer connection's sender and receiver of one media section.
 */
class RtpTransceiver internal constructor(
    val android: org.webrtc.RtpTransceiver,
    val receiver: RtpReceiver = RtpReceiver(android.receiver)
)
