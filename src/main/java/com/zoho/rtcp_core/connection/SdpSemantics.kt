package com.zoho.rtcp_core.connection

/**
 * Defines the Session Description Protocol (SDP) semantics used by the WebRTC
 * peer connection during offer/answer negotiation.
 *
 * This setting controls how media tracks, transceivers, and m-lines are
 * represented inside the SDP messages exchanged between peers.
 *
 * Use this setting to ensure compatibility with other WebRTC implementations,
 * legacy endpoints, or when migrating between older and modern negotiation
 * models.
 *
 * ## SDP Semantics Overview
 *
 * - UNIFIED_PLAN
 *      - Uses a unified representation where each media track or transceiver
 *        corresponds to a single m-line in the SDP.
 *      - Recommended for modern applications.
 *
 * - PLAN_B
 *      - Uses the legacy Plan B format where multiple tracks may be bundled
 *        into a single m-line.
 *      - Can be useful for interoperating with very old WebRTC implementations
 *        or services.
 *      - Not recommended for newer integrations; UNIFIED_PLAN should be preferred.
 *
 * @see com.zoho.rtcp_core.connection.PeerConfiguration.sdpSemantics
 */
enum class SdpSemantics {
    /**
     * Both peers must negotiate with the same semantics, because the two plans lay out m-lines
     * differently and the layouts are not interchangeable.
     */
    PLAN_B,
    UNIFIED_PLAN
}
