// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.resourceUploadedSuccess, keeping a resource id, a response,
 * a resource and the label between suspensions. invokeSuspend re-enters that method with 0, null
 * and this object, not with the first call's arguments.
 */
internal class ZResourceNetworkSyncUseCaseResourceUploadedSuccess1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var resourceId: Long = 0
    var response: SuccessResponse? = null
    var resource: ZResource? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this entry as a resumption.
        label = label or Int.MIN_VALUE
        return useCase.resourceUploadedSuccess(0, null, this)
    }
}
