// the coroutine base classes are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.sync.SYNC_CAPSULE
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * A two-argument suspend lambda that looks up the resource named by a sync capsule's model_id
 * through useCase.zResourceUseCase, then reports it to the currentScreenCA adapter with event code
 * 8008 and the response's progress. invokeSuspend is a two-state machine. Label 0 gathers the
 * inputs, stores them in fields and starts the lookup. If the lookup suspends, it later resumes
 * this object under label 1, which reloads those fields, and both paths then meet at the adapter
 * call.
 */
internal class ZResourceNetworkSyncUseCaseResourceDownloadedSuccess4(val syncItem: SYNC_CAPSULE?, val useCase: ZResourceNetworkSyncUseCase,
                                                                     val successResponse: SuccessResponse,
                                                                     completion: Continuation<Any?>?)
    : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean?>, Any?> {
    /**
     * 0 before the first run and 1 once the lookup has been started; any other value means resume
     * was called before invoke, and the lambda throws.
     */
    var label: Int = 0
    var savedResponse: SuccessResponse? = null
    var savedAdapter: CloudAdapter? = null
    var savedEventCode: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val eventCode: Int
        val adapter: CloudAdapter
        val response: SuccessResponse
        val resource: Any?
        when (label) {
            0 -> {
                // A null capsule or a null adapter ends the lambda with null before any lookup
                // starts.
                val capsule = syncItem ?: return null
                val modelId = capsule.model_id
                adapter = ZResourceNetworkSyncUseCase.currentScreenCA ?: return null
                response = successResponse
                // These fields carry the locals across a suspension, because the label-1 branch
                // has no other way to reach them.
                savedResponse = response
                savedAdapter = adapter
                savedEventCode = 8008
                label = 1
                // the lookup may suspend; it then resumes this lambda with its result under label 1
                val lookup: suspend () -> Any? = { useCase.zResourceUseCase.getResourceById(modelId) }
                val value = lookup.startCoroutineUninterceptedOrReturn(this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                resource = value
                eventCode = 8008
            }
            1 -> {
                eventCode = savedEventCode
                adapter = savedAdapter!!
                response = savedResponse!!
                // getOrThrow rethrows a failed lookup here, so the adapter is not called in that
                // case.
                resource = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return adapter.onResourceDownload(eventCode, resource as ZResource?, response.progress)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return com.obvotec.usecase.ZResourceNetworkSyncUseCaseResourceDownloadedSuccess4(syncItem, useCase, successResponse, completion as Continuation<Any?>?)
    }

    /**
     * Each call builds a new copy that starts at label 0, so every invocation runs the lookup
     * again.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean?>): Any? {
        return (create(p1, p2) as com.obvotec.usecase.ZResourceNetworkSyncUseCaseResourceDownloadedSuccess4).invokeSuspend(Result.success(Unit))
    }
}
