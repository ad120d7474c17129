package com.zoho.rtcp_core.connection

/**
 * Signaling State
 *
 * Represents the current state of the signaling process
 * between local and remote peers.
 * This enum mirrors the states defined internally by the WebRTC engine,
 * but is exposed as a type-safe, cross-platform safe model.
 */
enum class SignalingState {
    /**
     * No offer/answer exchange in progress.
     */
    Stable,

    /**
     * Local offer has been created and applied locally.
     */
    HaveLocalOffer,

    /**
     * Local provisional answer (pranswer) has been created.
     */
    HaveLocalPranswer,

    /**
     * Remote offer has been received and applied locally.
     */
    HaveRemoteOffer,

    /**
     * Remote provisional answer has been received and applied.
     */
    HaveRemotePranswer,

    /**
     * Signaling is closed (connection has been terminated).
     */
    Closed
}
