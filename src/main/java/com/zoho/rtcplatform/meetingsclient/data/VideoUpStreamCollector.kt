/*
 * Handles events from the video upstream media flow. Offers are sent to the server in a coroutine
 * launched on the IO dispatcher. Connected or failed events set the upstream reconnection flag.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class VideoUpStreamCollector(
    private val scope: CoroutineScope,
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory,
) : FlowCollector<RTCPMeetingsMediaData> {
    override suspend fun emit(data: RTCPMeetingsMediaData) {
        when (data.mediaOperation) {
            MediaConnectionOperation.OFFER -> {
                // Launched so that emit does not wait for the send, and an exception from a null
                // field is raised in this child coroutine rather than in emit.
                scope.launch(Dispatchers.IO) {
                    repository.sendVideoUpStreamOffer(data, subCategory)
                }
            }

            MediaConnectionOperation.CONNECTED -> {
                // Unlike the downstream collector, no trigger flow is updated here.
                repository.inMemoryDataSource.updateVideoUpStreamReconnectionState(false)
            }
            MediaConnectionOperation.FAILED -> {
                repository.inMemoryDataSource.updateVideoUpStreamReconnectionState(true)
            }

            else -> { /* no op */
            }
        }
    }
}
