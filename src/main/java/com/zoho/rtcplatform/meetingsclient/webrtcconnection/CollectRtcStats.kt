/*
 * Returns the downstream peer connection's stats map, or null when there is no peer connection.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStats

internal suspend fun DownStreamConnection.collectRtcStats(): Map<String, RtcStats>? {
    return peerConnection?.getStats()?.stats
}
