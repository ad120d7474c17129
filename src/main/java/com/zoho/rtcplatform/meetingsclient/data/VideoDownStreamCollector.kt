/*
 * Reacts to events from the video downstream media flow. Answer and reconnection events are handed
 * to coroutines launched in the given scope on the IO dispatcher. Connected and failed events
 * update the in-memory reconnection state and trigger flag directly. Launching lets emit return at
 * once, so the flow is not held up by network work.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class VideoDownStreamCollector(
    private val scope: CoroutineScope,
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory
) : FlowCollector<RTCPMeetingsMediaData> {
    override suspend fun emit(data: RTCPMeetingsMediaData) {
        when (data.mediaOperation) {
            MediaConnectionOperation.ANSWER -> {
                // Because the block is launched, emit returns before the answer is handled, and
                // answers from separate events may run at the same time.
                scope.launch(Dispatchers.IO) {
                    VideoDownStreamAnswerBlock(repository, data, subCategory).run()
                }
            }

            MediaConnectionOperation.CONNECTED -> {
                // A connected link clears the downstream reconnection flag and sets the trigger
                // flow to true, while FAILED below sets both the opposite way.
                repository.inMemoryDataSource.updateVideoDownStreamReconnectionState(false)
                repository.inMemoryDataSource.updateTriggerFlow(true)
            }

            MediaConnectionOperation.RECONNECTION -> {
                // The reconnect is launched first, so the log line below may run before or after
                // that coroutine checks network and meeting state.
                scope.launch(Dispatchers.IO) {
                    repository.reconnectVideoDownStream(subCategory)
                }
                RTCPMeetingsClient.logger?.logD(
                    "DownStreamConnection",
                    "onReconnect mediaConnectionMode=${MediaConnectionMode.VIDEO}, isNetworkAvailable=${repository.inMemoryDataSource.isNetworkAvailable.value}, isMeetingEnded=${repository.inMemoryDataSource.isMeetingEnded.value}"

                )
            }

            MediaConnectionOperation.FAILED -> {
                repository.inMemoryDataSource.updateVideoDownStreamReconnectionState(true)
                repository.inMemoryDataSource.updateTriggerFlow(false)
            }
            else -> { /* no op */ }
        }
    }
}
