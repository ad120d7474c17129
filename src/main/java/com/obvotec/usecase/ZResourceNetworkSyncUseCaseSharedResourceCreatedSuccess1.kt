// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.ResourceResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.sharedResourceCreatedSuccess. An int, a resource id, the
 * ResourceResponse, a resource and an iterator outlive each suspension, and invokeSuspend calls
 * the method again with 0, null and this object.
 */
internal class ZResourceNetworkSyncUseCaseSharedResourceCreatedSuccess1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var savedInt: Int = 0
    var resourceId: Long = 0
    var response: ResourceResponse? = null
    var resource: ZResource? = null
    /**
     * Keeps the position of a loop in that method across a suspension.
     */
    var iterator: Iterator<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.sharedResourceCreatedSuccess(0, null, this)
    }
}
