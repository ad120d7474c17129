/*
 * Keeps the step label, the last result and saved locals for onNoteShareCreate. Resuming stores
 * the result and re-enters that method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.EventResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Holds the suspended state of onNoteShareCreate between resumptions
internal class OnNoteShareCreateContinuation(private val useCase: ZSyncEventHandlingUseCase, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    var zNote: ZNote? = null
    var eventResponse: EventResponse? = null
    /**
     * These are Ref.ObjectRef wrappers, so a value set in one step can be read in a later one.
     */
    var newNote: Ref.ObjectRef<*>? = null
    var noteRef: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the top bit of label and keeps its lower bits. For example, a label of 1
        // becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // The first argument is null, so onNoteShareCreate has to rely on this object's fields.
        return useCase.onNoteShareCreate(null, this)
    }
}
