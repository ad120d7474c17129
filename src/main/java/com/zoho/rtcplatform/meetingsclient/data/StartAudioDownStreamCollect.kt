/*
 * Starts the audio downstream media connection and, if starting succeeds, collects its stream of
 * connection events until that stream ends, handling each event by its operation type. Answers and
 * reconnection requests are sent to the remote data source in coroutines launched on the IO
 * dispatcher within the receiver scope, so collection goes on without waiting for the network
 * call. Connected and failed events clear and set the audio downstream reconnecting flag kept in
 * the in-memory data source.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.onSuccess
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startAudioDownStreamCollect(
    repository: RTCPMeetingsRepository,
    offerSdp: String,
    subCategory: RTCPLog.SubCategory,
    remoteIceCandidates: List<IceCandidate>
) {
    repository.mediaConnectionDataSource
        .startAudioDownStreamConnection(offerSdp, subCategory, remoteIceCandidates)
        .onSuccess { data ->
            data!!.collect {
                when (it.mediaOperation) {
                    MediaConnectionOperation.ANSWER -> {
                        // Launched so the next event is collected without waiting for the send;
                        // conferenceId and the event's sdp must be non-null or the launched
                        // coroutine throws.
                        launch(Dispatchers.IO) {
                            repository.remoteDataSource.sendAnswerSDP(
                                conferenceId = repository.inMemoryDataSource.conferenceId!!,
                                meetingConnectionMode = MeetingConnectionMode.AUDIO,
                                sdp = it.sdp!!,
                                iceCandidateSDP = it.iceCandidate?.candidate,
                                it.retry,
                                getActionId(subCategory)
                            )
                        }
                    }

                    MediaConnectionOperation.CONNECTED -> {
                        repository.inMemoryDataSource.updateAudioDownStreamReconnectionState(false)
                    }

                    MediaConnectionOperation.RECONNECTION -> {
                        launch(Dispatchers.IO) {
                            // Read when this coroutine runs rather than when the event arrived;
                            // when offline or after the meeting has ended, nothing is sent and no
                            // success is reported.
                            if (
                                !repository.inMemoryDataSource.isNetworkAvailable.value ||
                                repository.inMemoryDataSource.isMeetingEnded.value
                            ) {
                                return@launch
                            }
                            repository.remoteDataSource.sendReconnection(
                                conferenceId = repository.inMemoryDataSource.conferenceId!!,
                                meetingConnectionMode = MeetingConnectionMode.AUDIO,
                                // Session id: WMS configuration first, then polling client, then web socket
                                sessionId = repository.wmsConfiguration?.sessionId
                                    ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId
                                    ?: repository.webSocket?.sessionId!!,
                                actionId = getActionId(subCategory)
                            ).onSuccess {
                                // Only a successful reconnection request is reported back to the
                                // media connection data source.
                                repository.mediaConnectionDataSource.onSendReconnectionSuccess(
                                    connectionMode = MediaConnectionMode.AUDIO
                                )
                            }
                        }
                        // Runs right after the launch, so it logs even when the check above later
                        // skips the request, and the values it prints are read apart from those
                        // the coroutine reads.
                        RTCPMeetingsClient.logger?.logD(
                            "DownStreamConnection",
                            "onReconnect mediaConnectionMode=${MediaConnectionMode.AUDIO}, isNetworkAvailable=${repository.inMemoryDataSource.isNetworkAvailable.value}, isMeetingEnded=${repository.inMemoryDataSource.isMeetingEnded.value}"
                        )
                    }

                    MediaConnectionOperation.FAILED -> {
                        // Marks the audio downstream as reconnecting; the CONNECTED case clears
                        // the flag again.
                        repository.inMemoryDataSource.updateAudioDownStreamReconnectionState(isReconnecting = true)
                    }

                    else -> {
                        // Other operations are not handled here
                    }

                }
            }
        }
}
