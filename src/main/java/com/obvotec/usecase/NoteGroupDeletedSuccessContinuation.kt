/*
 * Stores the state of ZNoteGroupSyncUseCase.noteGroupDeletedSuccess between suspensions.
 * invokeSuspend saves the awaited result and re-enters that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupDeletedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null);
    /**
     * Id of the deleted group, saved because locals do not survive suspension.
     */
    var groupId: Long = 0;
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        // The method reads the flagged label on this object to know it is resuming.
        return useCase.noteGroupDeletedSuccess(0, null, this)
    }
}
