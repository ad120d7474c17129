/*
 * Keeps the state of a suspended onNoteBookShareDeleteSyncEvent call and re-enters that method
 * when the coroutine resumes. Two reference holders, a state label and the last result are kept
 * between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/*
 * Holds the suspended state of onNoteBookShareDeleteSyncEvent and resumes it
 * */
internal class ShareDeleteSyncEventContinuation(private val useCase: ZSyncEventHandlingUseCase,completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    lateinit var firstRef: Ref.ObjectRef<*>
    lateinit var secondRef: Ref.ObjectRef<*>
    internal var label: Int = 0
    internal lateinit var result: Any

    override fun invokeSuspend(result: Result<Any?>): Any?{
        this.result = result
        // Sets the sign bit and keeps the lower bits, so the stored state number survives with the
        // flag.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the method with a null first argument and this object as its continuation.
        return useCase.onNoteBookShareDeleteSyncEvent(null, this as Continuation<Unit>)
    }

}
