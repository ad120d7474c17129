/*
 * Mirrors the four WebRTC data channel states that DataChannel.getReadyState reports.
 */
package com.zoho.rtcp_core.connection

enum class DataChannelState{
    Connecting,
    Open,
    Closing,
    Closed
}
