// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.setResourceStatus, with status saved in a field. On resume
 * it stores the incoming result and calls the method again with null, 0 and this object.
 */
internal class ZResourceNetworkSyncUseCaseSetResourceStatus2(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var status: Int = 0

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The raised sign bit tells setResourceStatus that it is being resumed.
        label = label or Int.MIN_VALUE
        return useCase.setResourceStatus(null, 0, this)
    }
}
