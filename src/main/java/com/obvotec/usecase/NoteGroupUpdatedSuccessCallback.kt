/*
 * Reports an updated note group to the current screen's cloud adapter. It is a two-argument
 * suspend block over a CoroutineScope: invoke copies it through create and runs invokeSuspend once
 * with a Unit result, and nothing suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class NoteGroupUpdatedSuccessCallback(
    val useCase: ZNoteGroupSyncUseCase,
    val  noteGroup: ZNoteGroup,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean?>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed start result before the adapter call.
        result.getOrThrow()
        Log.d("CloudAdapter", "Cloud adapter - onGroupUpdate: " + useCase.currentScreenCA)
        val adapter: CloudAdapter? = useCase.currentScreenCA
        // Null when currentScreenCA is null; otherwise the adapter's own result is returned.
        return adapter?.onGroupUpdate(noteGroup)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Boolean?>): Any? {
        return (create(scope, completion) as NoteGroupUpdatedSuccessCallback)
            .invokeSuspend(Result.Companion.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope is discarded; the copy keeps the same use case and group.
        return NoteGroupUpdatedSuccessCallback(useCase, noteGroup, completion as Continuation<Any?>)
    }
}
