/*
 * Returns the full stats report from the downstream peer connection, or null when there is none.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStatsReport

internal suspend fun DownStreamConnection.collectRtcStatsReport(): RtcStatsReport? {
    return peerConnection?.getStats()
}
