/*
 * Starts the screen-share downstream connection from a remote offer SDP and remote ICE candidates.
 * It then collects that connection's media data with a ScreenShareDownStreamCollector bound to the
 * sharing user.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import kotlinx.coroutines.CoroutineScope

internal class StartScreenShareDownStreamConnectionBlock(
    private val repository: RTCPMeetingsRepository,
    private val offerSdp: String,
    private val subCategory: RTCPLog.SubCategory,
    private val remoteIceCandidates: List<IceCandidate>,
    private val screenShareUserId: String
) {

    /**
     * run suspends for as long as the flow is being collected, because collect is called directly.
     * If the start call does not succeed, the collect block is skipped, and a null flow on success
     * throws.
     */
    suspend fun run(scope: CoroutineScope) {
        repository.mediaConnectionDataSource.startScreenShareDownStreamConnection(
            offerSdp = offerSdp,
            subCategory = subCategory,
            remoteIceCandidates = remoteIceCandidates
        ).onSuccess { meetingsMediaData ->
            meetingsMediaData!!.collect(
                ScreenShareDownStreamCollector(
                    scope = scope,
                    repository = repository,
                    screenShareUserId = screenShareUserId,
                    subCategory = subCategory
                )
            )
        }
    }
}
