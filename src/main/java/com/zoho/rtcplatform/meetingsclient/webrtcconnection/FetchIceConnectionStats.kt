/*
 * Suspends while reading a stats report from the peer connection, giving null when there is no
 * peerConnection.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStatsReport

internal suspend fun UpStreamConnection.fetchIceConnectionStats(): RtcStatsReport? {
        return peerConnection?.getStats()
    }
