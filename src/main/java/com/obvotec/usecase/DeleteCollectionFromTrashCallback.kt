/*
 * Tells the current screen's cloud adapter that a note group was deleted. It is packaged as a
 * two-argument suspend block over a CoroutineScope: invoke builds a fresh copy through create and
 * starts it with a Unit result, and invokeSuspend finishes in one step without suspending. The
 * file-wide suppression lets the class extend the standard library's internal SuspendLambda.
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

internal class DeleteCollectionFromTrashCallback(
    val useCase: ZNoteGroupSyncUseCase,
    val zNoteGroup: ZNoteGroup?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean?>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed start result before any adapter work is done.
        result.getOrThrow()
        Log.d("CloudAdapter", "Cloud adapter - onGroupDelete: " + useCase.currentScreenCA)
        val adapter: CloudAdapter? = useCase.currentScreenCA
        // Yields null when currentScreenCA is null; a null group passes null for both arguments.
        return adapter?.onGroupDelete(zNoteGroup, zNoteGroup?.getRemoteId())
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Boolean?>): Any? {
        return (create(scope, completion) as DeleteCollectionFromTrashCallback)
            .invokeSuspend(Result.Companion.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope argument is dropped; only the captured use case and group carry over to the
        // new instance.
        return DeleteCollectionFromTrashCallback(useCase, zNoteGroup, completion as Continuation<Any?>)
    }
}
