/*
 * Seven ICE connection states, New first and Closed last.
 */
package com.zoho.rtcp_core.connection

enum class IceConnectionState {
    New,
    Checking,
    Connected,
    Completed,
    Failed,
    Disconnected,
    Closed
}
