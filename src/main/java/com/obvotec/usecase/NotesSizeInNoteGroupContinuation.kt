/*
 * Stores the state of ZNoteGroupSyncUseCase.notesSizeInNoteGroup between suspensions.
 * invokeSuspend saves the outcome and calls back into that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NotesSizeInNoteGroupContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Integer.MIN_VALUE
        // Integer.MIN_VALUE above equals Int.MIN_VALUE, so the flag is the same sign bit.
        return useCase.notesSizeInNoteGroup(null, this)
    }
    /**
     * Declared below its use, which is harmless because the initializer runs at construction,
     * before invokeSuspend can be called.
     */
    var result: Result<Any?> = Result.success(null);
}
