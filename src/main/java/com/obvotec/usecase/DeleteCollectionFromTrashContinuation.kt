/*
 * Holds the state of ZNoteGroupSyncUseCase.onDeleteCollectionFromTrashSuccess across a suspension,
 * and re-enters that method when the awaited call completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteCollectionFromTrashContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null);
    /**
     * State number; ORing Int.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646 and
     * the low bits still read 2.
     */
    var label: Int = 0;
    var groupId: Long = 0;

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored first so the re-entered method can read the value or exception of the awaited
        // call.
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        return useCase.onDeleteCollectionFromTrashSuccess(0, null, this)
    }
}
