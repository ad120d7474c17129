/*
 * Holds suspension state for subscribeVideos; when resumed, invokeSuspend stores the result, sets
 * the sign bit of label and re-enters subscribeVideos with itself as continuation.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class SubscribeVideosContinuation(
    private val repository: RTCPMeetingsRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return repository.subscribeVideos(null, this)
    }
}
