/*
 * Holds the suspended state of useCase.onCollectionMoveSyncEvent. Its fields keep the group, the
 * event, the target notebook and the target group across suspension points. Each resume re-enters
 * that method with this object as its continuation. The suppression lets the class extend
 * ContinuationImpl, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook_api_kit.response.EventResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCollectionMoveSyncEventContinuation(private val useCase: ZSyncEventHandlingUseCase, dataSyncContinuation: Continuation<Any?>?) :
        ContinuationImpl(dataSyncContinuation) {
    var group: ZNoteGroup? = null
    var eventItem: EventResponse? = null
    var toNotebook: ZNotebook? = null
    var targetGroup: ZNoteGroup? = null

    /**
     * Resume point of the state machine; for example, label 1 becomes 1 or Int.MIN_VALUE, which is
     * -2147483647, after invokeSuspend runs.
     */
    var label: Int = 0

    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks this call as a resumption of the state machine
        label = label or Int.MIN_VALUE
        return useCase.onCollectionMoveSyncEvent(null, this)
    }
}
