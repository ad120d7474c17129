/*
 * Carries the event across suspension points of useCase.onCollectionShareCreateSyncEvent. Each
 * resume stores the result, flags the label and re-enters that method with this object as its
 * continuation. The suppression allows extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.EventResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCollectionShareCreateSyncEventContinuation(private val useCase: ZSyncEventHandlingUseCase, dataSyncContinuation: Continuation<Any?>?) :
        ContinuationImpl(dataSyncContinuation) {
    var eventItem: EventResponse? = null

    var label: Int = 0

    /**
     * Keeps the whole Result object passed to invokeSuspend, not an unwrapped value.
     */
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks this call as a resumption of the state machine
        label = label or Int.MIN_VALUE
        return useCase.onCollectionShareCreateSyncEvent(null, this)
    }
}
