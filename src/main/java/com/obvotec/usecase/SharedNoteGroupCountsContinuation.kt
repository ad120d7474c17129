/*
 * Holds the state of ZNoteGroupSyncUseCase.onNoteCountsinSharedNoteGroupFetchSuccess across a
 * suspension, including the sync event response. invokeSuspend records the outcome and re-enters
 * the method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.SyncEventResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SharedNoteGroupCountsContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null);
    /**
     * Response kept so it is still available after the awaited step returns.
     */
    var response: SyncEventResponse? = null;
    var label: Int = 0;

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        return useCase.onNoteCountsinSharedNoteGroupFetchSuccess(0, null, this)
    }
}
