// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.uploadResourceRequest, saving a resource id, a resource and
 * six strings across suspensions. Unlike the other resume paths here, invokeSuspend re-enters the
 * method with only 0 and this object.
 */
internal class ZResourceNetworkSyncUseCaseUploadResourceRequest1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var resourceId: Long = 0
    var resource: ZResource? = null
    var firstText: String? = null

    var secondText: String? = null
    var thirdText: String? = null
    var fourthText: String? = null
    var fifthText: String? = null
    var sixthText: String? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Raising the sign bit lets uploadResourceRequest recognise this object as its own resumed
        // state.
        label = label or Int.MIN_VALUE
        return useCase.uploadResourceRequest(0, this)
    }
}
