/*
 * Starts the video downstream connection from the remote offer SDP and ICE candidates, then hands
 * every emitted media event to a VideoDownStreamCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import kotlinx.coroutines.CoroutineScope

internal suspend fun RTCPMeetingsRepository.collectVideoDownStream(
    scope: CoroutineScope,
    offerSdp: String,
    subCategory: RTCPLog.SubCategory,
    remoteIceCandidates: List<IceCandidate>
) {
    val result = mediaConnectionDataSource.startVideoDownStreamConnection(offerSdp, subCategory, remoteIceCandidates)
    if (result.isSuccess) {
        // Collecting suspends until the flow completes, and a failed start collects nothing.
        result.data!!.collect(VideoDownStreamCollector(scope, this, subCategory))
    }
}
