/*
 * The stages of a peer connection's connection, from New to Closed.
 */
package com.zoho.rtcp_core.connection

enum class PeerConnectionState {
    New,
    Connecting,
    Connected,
    Disconnected,
    Failed,
    Closed
}
