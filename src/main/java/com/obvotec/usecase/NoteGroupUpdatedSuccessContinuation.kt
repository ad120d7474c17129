/*
 * Holds the state of ZNoteGroupSyncUseCase.noteGroupUpdatedSuccess across suspensions. This covers
 * the sync capsule, the card, the group and a note loop with iterator, index and count. It also
 * keeps the source and target positions and an isUpdated flag. invokeSuspend records the outcome
 * and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupUpdatedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var capsule: SYNC_CAPSULE? = null;
    var card: ZNNoteCard? = null;
    var group: ZNoteGroup? = null;
    var note: ZNote? = null;
    var nextNote: ZNote? = null;
    var iterator: Iterator<*>? = null;
    var index: Int = 0;
    var count: Int = 0;
    /**
     * Positions saved so an interrupted reorder resumes with the same endpoints.
     */
    var sourceIndex: Int = 0;
    var targetIndex: Int = 0;
    /**
     * Flag kept here, since the false passed on re-entry would not carry the original value.
     */
    var isUpdated: Boolean = false;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        return useCase.noteGroupUpdatedSuccess(null, null, false, this)
    }
}
