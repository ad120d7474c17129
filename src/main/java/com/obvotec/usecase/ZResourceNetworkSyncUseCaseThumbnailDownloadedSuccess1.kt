// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of useCase.thumbnailDownloadedSuccess, saving an int, a resource id, a
 * response, a resource, a string and a flag. invokeSuspend re-enters that method with 0, null,
 * false and this object.
 */
internal class ZResourceNetworkSyncUseCaseThumbnailDownloadedSuccess1(
        val useCase: ZResourceNetworkSyncUseCase,
        completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    var savedInt: Int = 0
    var resourceId: Long = 0
    var response: SuccessResponse? = null
    var resource: ZResource? = null
    var savedText: String? = null
    var savedFlag: Boolean = false
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // With the sign bit set the label reads as negative, which marks the call as a resumption
        // rather than a first entry.
        label = label or Int.MIN_VALUE
        return useCase.thumbnailDownloadedSuccess(0, null, false, this)
    }
}
