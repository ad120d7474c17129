package com.zoho.rtcp_core.connection

/**
 * Enum representing the type of Session Description Protocol (SDP) messages.
 *
 * These types define the different states and stages of media negotiation
 * between WebRTC peers.
 */
enum class SessionDescriptionType {
    /** Represents an SDP offer. */
    Offer,

    /** Represents a provisional answer (optional). */
    Pranswer,

    /** Represents a final answer. */
    Answer,

    /** Represents rollback to a previous stable state. */
    Rollback
}
