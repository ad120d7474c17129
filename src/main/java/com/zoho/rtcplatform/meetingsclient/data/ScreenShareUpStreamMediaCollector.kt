/*
 * Handles each media event from the screen-share upstream connection. An offer is sent to the
 * remote side in a coroutine launched on the IO dispatcher. A first offer, with neither
 * reconnection nor retry set, goes through startScreenShare; any other offer goes through
 * sendOfferSDP as a VIDEO upstream offer. Connected and failed events update in-memory state
 * directly, and other operations are ignored.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Offer sends are launched in scope, so emit returns without waiting for the network call.
 */
internal class ScreenShareUpStreamMediaCollector(
    private val scope: CoroutineScope,
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory
) : FlowCollector<RTCPMeetingsMediaData> {
    override suspend fun emit(value: RTCPMeetingsMediaData) {
        when (value.mediaOperation) {
            MediaConnectionOperation.OFFER -> {
                scope.launch(Dispatchers.IO) {
                    // For example, reconnection=false with retry=true takes the else branch.
                    if (!value.reconnection && !value.retry) {
                        // A null conferenceId, sdp or ICE candidate throws inside the launched
                        // coroutine, not in emit.
                        repository.remoteDataSource.startScreenShare(
                            conferenceId = repository.inMemoryDataSource.conferenceId!!,
                            sdp = value.sdp!!,
                            iceCandidateSDP = value.iceCandidate?.candidate!!,
                            actionId = getActionId(subCategory)
                        )
                    } else {
                        repository.remoteDataSource.sendOfferSDP(
                            conferenceId = repository.inMemoryDataSource.conferenceId!!,
                            meetingConnectionMode = MeetingConnectionMode.VIDEO,
                            sdp = value.sdp!!,
                            iceCandidateSDP = value.iceCandidate?.candidate!!,
                            reconnection = value.reconnection,
                            isUpstream = true,
                            actionId = getActionId(subCategory)
                        )
                    }
                }
            }

            // Sharing-in-progress is copied from the media connection's screenShareStatus.
            MediaConnectionOperation.CONNECTED -> {
                repository.inMemoryDataSource.updateIsScreenSharingInProgress(
                    repository.mediaConnectionDataSource.screenShareStatus
                )
                // Once connected, the reconnecting flag is cleared.
                repository.inMemoryDataSource.updateScreenShareUpStreamReconnectionState(
                    false
                )
            }

            // A failure only marks the upstream as reconnecting; no new connection is started
            // here.
            MediaConnectionOperation.FAILED -> {
                repository.inMemoryDataSource.updateScreenShareUpStreamReconnectionState(
                    true
                )
            }

            else -> {}
        }
    }
}
