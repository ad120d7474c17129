/*
 * Retries a media reconnection every five seconds for as long as the calling coroutine stays
 * active. The key picks the action by comparison with the stored retry keys. A full retry disposes
 * both downstream connections and calls retry. The audio or video key disposes only that
 * downstream connection and resends a reconnection offer for that mode. A key that matches none of
 * them does nothing on each pass, but the loop keeps running.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal suspend fun RTCPMeetingsRepository.retryForWMSCallbackLoop(key: String) {
    // The first attempt also waits five seconds, so nothing is sent right away.
    delay(5000)
    while (coroutineContext.isActive) {
        try {
            // The keys are read again on each pass, so changing the stored retry keys elsewhere
            // switches or stops the action without restarting the loop.
            if (key == inMemoryDataSource.retryStartKey) {
                mediaConnectionDataSource.disposeAudioDownstreamConnection()
                mediaConnectionDataSource.disposeVideoDownstreamConnection()
                val confId = inMemoryDataSource.conferenceId!!
                remoteDataSource.retry(confId)
            } else if (key == inMemoryDataSource.retryOfferAudio) {
                mediaConnectionDataSource.disposeAudioDownstreamConnection()
                val confId = inMemoryDataSource.conferenceId!!
                remoteDataSource.sendReconnection(
                    conferenceId = confId,
                    meetingConnectionMode = MeetingConnectionMode.AUDIO,
                    sessionId = wmsConfiguration?.sessionId
                        ?: wmsPollingClient?.wmsRegisterDetails?.sId ?: webSocket?.sessionId!!,
                    actionId = null
                )
            } else if (key == inMemoryDataSource.retryOfferVideo) {
                mediaConnectionDataSource.disposeVideoDownstreamConnection()
                val confId = inMemoryDataSource.conferenceId!!
                remoteDataSource.sendReconnection(
                    conferenceId = confId,
                    meetingConnectionMode = MeetingConnectionMode.VIDEO,
                    sessionId = wmsConfiguration?.sessionId
                        ?: wmsPollingClient?.wmsRegisterDetails?.sId ?: webSocket?.sessionId!!,
                    actionId = null
                )
            }

        } catch (e: Exception) {
            // Any exception is logged, and the loop goes on to the next attempt.
            RTCPMeetingsClient.logger?.logE("RetryForWMSCallback", "crashed while retrying ${e.stackTraceToString()}")
        }
        delay(5000)
    }
}
