/*
 * Holds the suspended state of a call to onSmartContentUpdate, namely the note in use, a label and
 * the last result, and re-enters that call when resumed.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ZSyncEventHandlingUseCaseOnSmartContentUpdate1(
    private val useCase: ZSyncEventHandlingUseCase, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var note: ZNote? = null

    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, making it negative, before this object is handed back to
        // onSmartContentUpdate as its continuation.
        this.label = this.label or Int.MIN_VALUE
        return useCase.onSmartContentUpdate(null, this)
    }
}
