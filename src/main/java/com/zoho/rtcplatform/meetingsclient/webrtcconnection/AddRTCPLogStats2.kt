/*
 * Returns the stats map from the upstream peer connection, or null if the connection or its stats
 * report is absent.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStats

internal class AddRTCPLogStats2(private val upStreamConnection: UpStreamConnection) {
    suspend operator fun invoke(): Map<String, RtcStats>? {
        upStreamConnection.peerConnection?.let {
            return it.getStats()?.stats
        } ?: return null
    }
}
