/*
 * Preserves the state of ZNoteGroupSyncUseCase.noteGroupMovedSuccess while it suspends. It uses
 * two nested iterators, over the sort response and its orders, with source and target positions
 * for the move. It also keeps the note, group and note-in-group being handled. invokeSuspend saves
 * the outcome and calls the method again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.ResourceOrder
import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupMovedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var response: APICustomSortResponse? = null;
    var iterator: Iterator<*>? = null;
    /**
     * Inner iterator; with the outer one it lets a nested walk resume at both levels.
     */
    var iteratorNext: Iterator<*>? = null;
    /**
     * Value taken from an iterator but not yet processed when the method suspended.
     */
    var nextValue: Any? = null;
    var order: ResourceOrder? = null;
    var index: Int = 0;
    var count: Int = 0;
    /**
     * Source and target positions of the move, saved so a resumed step applies the same
     * reordering.
     */
    var sourceIndex: Int = 0;
    var targetIndex: Int = 0;
    var groupId: Long = 0;
    var note: ZNote? = null;
    var group: ZNoteGroup? = null;
    var noteInGroup: ZNote? = null;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        return useCase.noteGroupMovedSuccess(0, null, this)
    }
}
