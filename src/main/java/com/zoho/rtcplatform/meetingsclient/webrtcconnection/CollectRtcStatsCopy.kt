/*
 * Does the same as collectRtcStats: returns the downstream stats map, or null without a peer
 * connection.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStats

internal suspend fun DownStreamConnection.collectRtcStatsCopy(): Map<String, RtcStats>? {
    return peerConnection?.getStats()?.stats
}
