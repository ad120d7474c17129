package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * Waits for the WebSocket connection timeout, then completes [result] with a timeout failure.
 *
 * @param result The [CompletableDeferred] result to complete with an error when the timeout elapses
 */
suspend fun awaitConnectionTimeoutFallback(
    result: CompletableDeferred<RTCPMeetingsClientResult<Unit>>
): Unit =
    delay(10000L).run {
        // complete() only succeeds if nothing finished the result during the 10-second delay, so a
        // timeout never overwrites an earlier success.
        result.complete(
            RTCPMeetingsClientResult.failure(
                throwable = RTCPMeetingsClientException(
                    message = "Web socket connection timeout."
                )
            )
        )
    }
