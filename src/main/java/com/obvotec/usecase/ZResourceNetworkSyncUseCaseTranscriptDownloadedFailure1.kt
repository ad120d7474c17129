// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.transcriptDownloadedFailure, where only the resource id and
 * the label need to outlive a suspension. Resuming calls that method again with 0, null and this
 * object.
 */
internal class ZResourceNetworkSyncUseCaseTranscriptDownloadedFailure1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var resourceId: Long = 0

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.transcriptDownloadedFailure(0, null, this)
    }
}
