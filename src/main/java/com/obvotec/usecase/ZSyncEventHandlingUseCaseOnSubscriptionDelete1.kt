/*
 * Holds the suspended state of a call to onSubscriptionDelete, a label and the last result, and
 * re-enters that call when resumed.
 */
package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ZSyncEventHandlingUseCaseOnSubscriptionDelete1(
    private val useCase: ZSyncEventHandlingUseCase, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, making it negative, before passing this object back as the
        // continuation.
        this.label = this.label or Int.MIN_VALUE
        return useCase.onSubscriptionDelete(null, this)
    }
}
