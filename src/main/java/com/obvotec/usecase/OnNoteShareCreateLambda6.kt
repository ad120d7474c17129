/*
 * Like the shared-note report, but the note is read from an ObjectRef, so the value is taken when
 * the block runs.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

class OnNoteShareCreateLambda6(private val useCase: ZSyncEventHandlingUseCase, private val newNote: Ref.ObjectRef<*>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The cloud adapter of the visible screen is notified on the main thread
        withContext(Dispatchers.Main) {
            val adapter: CloudAdapter? = useCase.getCurrentScreenCA()
            Log.d("CloudAdapter", "Cloud adapter - onNoteShareCreate: $adapter")
            // A null element is passed as null. An element that is not a ZNote throws
            // ClassCastException here, on the main thread.
            adapter?.onNoteShareCreate(1, newNote.element as ZNote?)
        }

    }

}
