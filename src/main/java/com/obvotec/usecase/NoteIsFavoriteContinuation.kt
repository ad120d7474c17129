/*
 * Carries ZNoteGroupSyncUseCase.onNoteIsFavorite across a suspension. invokeSuspend stores the
 * outcome, flags the label as resumed and calls the method again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteIsFavoriteContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        // Re-entering with this object lets the method resume at its saved label.
        return useCase.onNoteIsFavorite(0, this)
    }
}
