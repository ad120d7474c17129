/*
 * Five transceiver directions, converted to and from native WebRTC directions.
 */
package com.zoho.rtcp_core.connection

// region RtpTransceiverDirection
enum class RtpTransceiverDirection {
    SendRecv,
    SendOnly,
    RecvOnly,
    Inactive,
    /**
     * Converts to native INACTIVE, so converting back yields Inactive.
     */
    Stopped,
}
// endregion
