/*
 * Keeps the group and the event for useCase.onCollectionRestoreSyncEvent across suspension points.
 * Each invokeSuspend stores the result and flags the label, then re-enters that method with this
 * object as its continuation. The suppression permits subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.EventResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCollectionRestoreSyncEventContinuation(private val useCase: ZSyncEventHandlingUseCase, dataSyncContinuation: Continuation<Any?>?) :
        ContinuationImpl(dataSyncContinuation) {
    var group: ZNoteGroup? = null
    var eventItem: EventResponse? = null
    /**
     * Resume point; for example, label 2 turns into 2 or Int.MIN_VALUE, which is -2147483646.
     */
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks this call as a resumption of the state machine
        label = label or Int.MIN_VALUE
        return useCase.onCollectionRestoreSyncEvent(null, this)
    }
}
