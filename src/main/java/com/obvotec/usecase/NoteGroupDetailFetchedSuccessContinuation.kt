/*
 * Holds the state of ZNoteGroupSyncUseCase.noteGroupDetailFetchedSuccess across suspensions. This
 * includes the sync capsule, the server response and the group being built. invokeSuspend saves
 * the outcome, flags the label and calls back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.sync.SYNC_CAPSULE
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupDetailFetchedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Loop position saved so a suspended walk can pick up where it stopped.
     */
    var index: Int = 0;
    var capsule: SYNC_CAPSULE? = null;
    var response: SuccessResponse<*>? = null;
    var group: ZNoteGroup? = null;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        // Both nulls are passed because the values it needs live in this object's fields.
        return useCase.noteGroupDetailFetchedSuccess(null, null, this)
    }
}
