@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.rtcplatform.meetingsclient.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation class for startAudioUpStreamConnection
internal class StartAudioUpStreamConnectionContinuation(
    private val repository: RTCPMeetingsRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    
    /**
     * Holds the outcome handed to invokeSuspend; it is stored but never read in this class.
     */
    var result: Any? = null
    var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Once the restarted call completes, its outcome is handed on to the caller.
        if ((this.label and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // Setting the sign bit keeps the lower label bits intact; it marks that the call has
        // already been restarted.
        this.label = this.label or Int.MIN_VALUE
        // Restarts the call with no sub-category and fromOffer set to false.
        return suspend { repository.startAudioUpStreamConnection(null, false) }
            .startCoroutineUninterceptedOrReturn(this)
    }
}
