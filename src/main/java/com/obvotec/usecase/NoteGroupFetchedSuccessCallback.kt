/*
 * Hands a fetched note group and its notes to the current screen's cloud adapter. It is a
 * two-argument suspend block over a CoroutineScope: invoke makes a fresh copy through create and
 * runs it once, without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class NoteGroupFetchedSuccessCallback(
    val useCase: ZNoteGroupSyncUseCase,
    val zNoteGroup: Ref.ObjectRef<ZNoteGroup>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        Log.d("CloudAdapter", "Cloud adapter - onGroupDetailFetch: " + useCase.currentScreenCA)
        val adapter: CloudAdapter? = useCase.currentScreenCA
        // Both arguments come from the same box read, so the notes always belong to the group
        // passed.
        adapter?.onNoteGroupFetch(zNoteGroup.element, zNoteGroup.element.getNotes())
        // Returns Unit whether or not an adapter was present.
        return Unit
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as NoteGroupFetchedSuccessCallback)
            .invokeSuspend(Result.Companion.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance shares the same box, so later writes to element stay visible to it.
        return NoteGroupFetchedSuccessCallback(useCase, zNoteGroup, completion as Continuation<Any?>)
    }
}
