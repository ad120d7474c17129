// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.transcriptUploadedSuccess and saves only the resource id
 * and the label. Resuming stores the incoming result and calls that method again with 0, null and
 * this object.
 */
internal class ZResourceNetworkSyncUseCaseTranscriptUploadedSuccess1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var resourceId: Long = 0

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.transcriptUploadedSuccess(0, null, this)
    }
}
