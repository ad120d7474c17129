/*
 * Keeps the state of ZNoteGroupSyncUseCase.noteGroupFetchedSuccess across suspensions. That state
 * covers a loop over cards with iterator, index and count, and the notebook in use. It also holds
 * boxed references to the current card, group and note. invokeSuspend stores the outcome and
 * re-enters the method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook_api_kit.response.ZNNoteCard
import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class NoteGroupFetchedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var cardRef: Ref.ObjectRef<ZNNoteCard>? = null;
    var iterator: Iterator<*>? = null;
    var card: ZNNoteCard? = null;
    var index: Int = 0;
    var count: Int = 0;
    var notebook: ZNotebook? = null;
    /**
     * Boxes of the same Ref.ObjectRef kind that NoteGroupFetchedSuccessCallback reads, so a block
     * built from them sees later reassignments.
     */
    var groupRef: Ref.ObjectRef<*>? = null;
    var noteRef: Ref.ObjectRef<*>? = null;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        // The leading null is passed because the real inputs sit in this object's fields.
        return useCase.noteGroupFetchedSuccess(null, this)
    }
}
