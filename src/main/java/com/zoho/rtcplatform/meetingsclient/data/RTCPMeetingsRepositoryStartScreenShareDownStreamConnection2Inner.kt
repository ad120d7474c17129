/*
 * Sends the answer SDP for a screen-share user's stream to the remote data source. The call
 * carries the conference id, the ICE candidate if there is one and the retry value, and is tagged
 * with an action id for the given log sub-category.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryStartScreenShareDownStreamConnection2Inner(
    private val repository: RTCPMeetingsRepository,
    private val screenShareUserId: String,
    private val data: RTCPMeetingsMediaData,
    private val subCategory: RTCPLog.SubCategory,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // conferenceId and data.sdp must be non-null or `!!` throws. A missing iceCandidate sends
        // a null candidate instead.
        repository.remoteDataSource.sendScreenShareAnswerSDP(
            repository.inMemoryDataSource.conferenceId!!,
            screenShareUserId,
            data.sdp!!,
            data.iceCandidate?.candidate,
            data.retry,
            actionId = getActionId(subCategory)
        )
    }
}
