/*
 * Keeps the state of ZNoteGroupSyncUseCase.noteGroupCreatedSuccess while it suspends. That state
 * includes a position in a loop over notes, so the loop can continue after each awaited step.
 * invokeSuspend records the outcome and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.ZNNoteCard
import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NoteGroupCreatedSuccessContinuation(
    val useCase: ZNoteGroupSyncUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var card: ZNNoteCard? = null;
    var group: ZNoteGroup? = null;
    var parentGroup: ZNoteGroup? = null;
    var note: ZNote? = null;
    /**
     * Element fetched from the iterator, held until the suspended step that uses it returns.
     */
    var nextNote: ZNote? = null;
    /**
     * Iterator, index and count together let an interrupted walk over notes resume at the same
     * element rather than restarting at the first.
     */
    var iterator: Iterator<*>? = null;
    var index: Int = 0;
    var count: Int = 0;
    var groupId: Long = 0;
    var result: Result<Any?> = Result.success(null);
    var label: Int = 0;
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the state machine that this call is a resumption
        label = label or Int.MIN_VALUE
        return useCase.noteGroupCreatedSuccess(0, null, this)
    }
}
