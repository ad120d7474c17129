/*
 * Keeps the state of a suspended onNoteBookShareCreateSyncEvent call and re-enters that method
 * when the coroutine resumes. Two reference holders, a state label, the last result and an event
 * response are kept between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.EventResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/*
 * Holds the suspended state of onNoteBookShareCreateSyncEvent and resumes it
 * */
internal class ShareCreateSyncEventContinuation(private val useCase: ZSyncEventHandlingUseCase, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    lateinit var firstRef: Ref.ObjectRef<*>
    lateinit var secondRef: Ref.ObjectRef<*>
    internal var label: Int = 0
    internal lateinit var result: Any
    internal var eventResponse: EventResponse? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so the stored state number is still there
        // alongside the flag.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the method with null as its first argument and this object as its
        // continuation, and returns whatever it returns.
        return useCase.onNoteBookShareCreateSyncEvent(null, this as Continuation<Unit>)
    }

}
