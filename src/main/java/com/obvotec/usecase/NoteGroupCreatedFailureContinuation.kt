/*
 * Carries ZNoteGroupSyncUseCase.noteGroupCreatedFailure through its suspensions. The group, note,
 * error and group id it works on are saved in fields. invokeSuspend stores the result, marks the
 * label as resumed and re-enters the method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupCreatedFailureContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var group: ZNoteGroup? = null;
    var note: ZNote? = null;
    /**
     * Server error being handled, kept so it is still at hand after resumption.
     */
    var error: ErrorResponse? = null;
    var groupId: Long = 0;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        // Re-enters with this object, whose fields hold the real group and note state.
        return useCase.noteGroupCreatedFailure(0, null, this)
    }
}
