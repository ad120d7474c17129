/*
 * Starts the audio upstream connection and, when that succeeds, begins collecting its media events
 * in the background before handing the same result back to the caller.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Internal action to start audio upstream connection and collect media
 */
internal class StartAudioUpStreamConnectionAction(
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory,
    private val fromOffer: Boolean
) {
    suspend operator fun invoke(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        val result = repository.mediaConnectionDataSource.startAudioUpStreamConnection(subCategory, fromOffer)
        if (result.isSuccess) {
            // A successful result is expected to carry the flow; null data here throws
            // NullPointerException.
            val mediaFlow = result.data!!
            // Collection runs in the repository's scope on Dispatchers.IO, so invoke returns
            // without waiting for the flow to end, and collection lasts as long as that scope.
            repository.coroutineScope.launch(Dispatchers.IO) {
                CollectAudioUpStreamMedia(mediaFlow, repository, subCategory).invoke(this)
            }
        }
        // A failed result is returned as it is, with no collection launched.
        return result
    }
}
