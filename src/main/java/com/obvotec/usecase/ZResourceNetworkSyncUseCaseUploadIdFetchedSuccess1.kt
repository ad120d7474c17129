// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.uploadIdFetchedSuccess, where the SuccessResponse is the
 * only saved value besides the label and the result. invokeSuspend re-enters the method with 0,
 * null and this object.
 */
internal class ZResourceNetworkSyncUseCaseUploadIdFetchedSuccess1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var response: SuccessResponse? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit set here marks the re-entry as a resume.
        label = label or Int.MIN_VALUE
        return useCase.uploadIdFetchedSuccess(0, null, this)
    }
}
