/*
 * Reacts to each event from a screen-share downstream peer connection for one fixed
 * screenShareUserId in the conference held by the repository's in-memory data source. Answer and
 * reconnection events start work on the given scope and return at once. Connected and remote-video
 * events write to the local data source on the IO dispatcher before emit returns, so collection
 * pauses until those writes finish. Failure sets the screen-share downstream reconnection flag and
 * a successful connection clears it. Branches that touch storage or the server read conferenceId
 * with !!, so it must be set before those events arrive.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Internal class responsible for collecting and handling WebRTC media connection events
 * for a screen share downstream peer connection.
 */
internal class ScreenShareDownStreamCollector(
    private val scope :CoroutineScope,
    private val repository: RTCPMeetingsRepository,
    private val screenShareUserId: String,
    private val subCategory: RTCPLog.SubCategory
) : FlowCollector<RTCPMeetingsMediaData> {

    /**
     * Handles each emitted media/data event from the screen share down stream collector.
     * Processes answer, connection, and reconnection operations accordingly by sending signals,
     * managing reconnection state, and updating the local data source with connection events.
     *
     * @param data Wrapper for media data and operation event.
     */
    override suspend fun emit(
        data: RTCPMeetingsMediaData,
    ) {
        // Operations not listed here fall to else and are ignored.
        when (data.mediaOperation) {
            MediaConnectionOperation.ANSWER -> {
                // Launched rather than awaited, so emit returns before the answer is handled and
                // later events may be processed while it still runs.
                scope.launch(Dispatchers.IO) {
                    RTCPMeetingsRepositoryStartScreenShareDownStreamConnection2Inner(
                        repository, screenShareUserId, data, subCategory
                    )(this)
                }
            }

            MediaConnectionOperation.CONNECTED -> {
                // Awaited with withContext, so the reconnection flag below is cleared only after
                // the member row has been rewritten or skipped.
                withContext(Dispatchers.IO) {
                    val result = repository.localDataSource.getSingleUserTypeMember(
                        repository.inMemoryDataSource.conferenceId!!, screenShareUserId
                    )
                    // Only the first value of the result is used. A failed result or a null member
                    // writes nothing, but the reconnection flag is still cleared.
                    if (result.isSuccess) {
                        // The stored member is copied with only viewType changed. It is reinserted
                        // with grid page, join times and pin cleared and audio weight set to zero.
                        result.data!!.first()?.let { member ->
                            repository.localDataSource.insertOrReplaceMeetingMember(
                                repository.inMemoryDataSource.conferenceId!!,
                                member.copy(
                                    viewType = ViewType.SCREEN_SHARE
                                ),
                                gridPageNumber = null,
                                firstJoinedTime = null,
                                joinedTime = null,
                                pinnedSeq = null,
                                audioWeight = 0,
                                stagePosition = 9999
                            )
                        }
                    }
                }
                repository.inMemoryDataSource.updateScreenShareDownStreamReconnectionState(false)
            }

            MediaConnectionOperation.RECONNECTION -> {
                scope.launch(Dispatchers.IO) {
                    // Both flags are read when the launched coroutine runs, not when the event was
                    // emitted. Offline or ended meetings send nothing.
                    if (repository.inMemoryDataSource.isNetworkAvailable.value && !repository.inMemoryDataSource.isMeetingEnded.value) {
                        // The session id is taken from the WMS configuration first, then the
                        // polling registration, then the web socket. If all are null, the !!
                        // throws inside the launched coroutine.
                        val response = repository.remoteDataSource.sendScreenShareReconnection(
                            repository.inMemoryDataSource.conferenceId!!,
                            screenShareUserId,
                            repository.wmsConfiguration?.sessionId
                                ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId
                                ?: repository.webSocket?.sessionId!!,
                            getActionId(subCategory)
                        )
                        // Only a successful response is reported. A failed one is dropped here
                        // with no retry.
                        if (response.isSuccess) {
                            repository.mediaConnectionDataSource.onSendReconnectionSuccess(
                                connectionMode = MediaConnectionMode.SCREEN_SHARE
                            )
                        }
                    }
                }
                // Runs at once, alongside the launched request, so the logged flags may differ
                // from the values the coroutine later sees.
                RTCPMeetingsClient.logger?.logD(
                    tag = "DownStreamConnection",
                    message = "onReconnect mediaConnectionMode=${MediaConnectionMode.SCREEN_SHARE}, isNetworkAvailable=${repository.inMemoryDataSource.isNetworkAvailable.value}, isMeetingEnded=${repository.inMemoryDataSource.isMeetingEnded.value}"
                )
            }

            // Only marks the connection as needing reconnection. No signal is sent from this
            // branch.
            MediaConnectionOperation.FAILED -> {
                repository.inMemoryDataSource.updateScreenShareDownStreamReconnectionState(true)
            }

            MediaConnectionOperation.REMOTE_VIDEO -> {
                val streamId = data.screenShareStreamId
                // Events without a stream id leave the stored id unchanged.
                if (streamId != null) {
                    withContext(Dispatchers.IO) {
                        repository.localDataSource.updateScreenShareStreamId(
                            repository.inMemoryDataSource.conferenceId!!,
                            screenShareUserId,
                            streamId
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}
