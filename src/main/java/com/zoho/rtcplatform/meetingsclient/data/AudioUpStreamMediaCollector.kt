/*
 * Routes each media event from the audio upstream connection by its operation. Offers are sent to
 * the signaling side in their own coroutine, connect and fail events set the stored reconnection
 * flag, and every other operation is ignored.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal collector to process media events from audio upstream connection
 */
internal class AudioUpStreamMediaCollector(
    private val scope: CoroutineScope,
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory
) : FlowCollector<RTCPMeetingsMediaData> {
    override suspend fun emit(data: RTCPMeetingsMediaData) {
        when (data.mediaOperation) {
            MediaConnectionOperation.OFFER -> {
                // Launching in the given scope lets emit return at once, so the flow keeps
                // delivering events while the offer is sent; the send is a child of that scope and
                // is cancelled with it.
                scope.launch(Dispatchers.IO) {
                    SendAudioOfferSdpAction(repository, data, subCategory).invoke()
                }
            }
            MediaConnectionOperation.CONNECTED -> {
                // CONNECTED clears the reconnecting flag and FAILED sets it, so the flag follows
                // whichever of the two arrived last.
                repository.inMemoryDataSource.updateAudioUpStreamReconnectionState(isReconnecting = false)
            }
            MediaConnectionOperation.FAILED -> {
                repository.inMemoryDataSource.updateAudioUpStreamReconnectionState(isReconnecting = true)
            }
            else -> {}
        }
    }
}
