/*
 * Defines a suspend lambda that waits ten seconds, then completes the given deferred with a
 * WebSocket timeout failure.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * If a successful connection already completed the deferred, complete has no effect, so whichever
 * outcome comes first wins.
 */
private val awaitConnectionTimeout: suspend (CompletableDeferred<RTCPMeetingsClientResult<Unit>>) -> Unit = { result ->
    delay(10000L)
    result.complete(
        RTCPMeetingsClientResult.failure(
            throwable = RTCPMeetingsClientException(
                message = "Web socket connection timeout."
            )
        )
    )
}
