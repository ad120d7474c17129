/*
 * Passes a note group whose details were fetched to the current screen's cloud adapter. It runs as
 * a two-argument suspend block over a CoroutineScope: invoke copies it through create and runs
 * invokeSuspend once with a Unit result, and nothing suspends.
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

internal class NoteGroupDetailFetchedSuccessCallback(
    val useCase: ZNoteGroupSyncUseCase,
    val zNoteGroup: ZNoteGroup,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean?>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed start result before the adapter is touched.
        result.getOrThrow()
        Log.d("CloudAdapter", "Cloud adapter - onGroupDetailFetch: " + useCase.currentScreenCA)
        val adapter: CloudAdapter? = useCase.currentScreenCA
        // Returns the adapter's answer, or null when currentScreenCA is null.
        return adapter?.onGroupDetailFetch(zNoteGroup)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Boolean?>): Any? {
        return (create(scope, completion) as NoteGroupDetailFetchedSuccessCallback)
            .invokeSuspend(Result.Companion.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope argument is ignored; the new instance reuses the captured use case and group.
        return NoteGroupDetailFetchedSuccessCallback(useCase, zNoteGroup, completion as Continuation<Any?>)
    }
}
