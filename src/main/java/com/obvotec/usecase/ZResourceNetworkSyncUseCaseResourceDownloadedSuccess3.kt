// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * A two-argument suspend lambda that reports a finished resource download to the adapter in
 * ZResourceNetworkSyncUseCase.currentScreenCA. It passes event code 8002, the captured resource
 * and the response's progress. create copies the captured values into a new instance bound to a
 * new completion, and invoke runs that copy at once with a Unit result.
 */
internal class ZResourceNetworkSyncUseCaseResourceDownloadedSuccess3(
        val useCase: ZResourceNetworkSyncUseCase,
        val zResource: ZResource,
        val successResponse: SuccessResponse,
        completion: Continuation<Any?>?)
    : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean?>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // This never suspends, and when currentScreenCA is null the lambda returns null and no
        // event is sent.
        return ZResourceNetworkSyncUseCase.currentScreenCA?.onResourceDownload(8002,
                zResource, successResponse.progress)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return com.obvotec.usecase.ZResourceNetworkSyncUseCaseResourceDownloadedSuccess3(useCase, zResource, successResponse, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean?>): Any? {
        return (create(p1, p2) as com.obvotec.usecase.ZResourceNetworkSyncUseCaseResourceDownloadedSuccess3).invokeSuspend(Result.success(Unit))
    }
}
