/*
 * Reports a shared note to the CloudAdapter from getCurrentScreenCA on the main dispatcher. It
 * passes the constant 1 with the note fixed at construction.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnNoteShareCreateLambda2(private val useCase: ZSyncEventHandlingUseCase, private val zNote: ZNote) : 
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {

        // The cloud adapter of the visible screen is notified on the main thread
        withContext(Dispatchers.Main) {
            val adapter: CloudAdapter? = useCase.getCurrentScreenCA()
            Log.d("CloudAdapter", "Cloud adapter - onNoteShareCreate: $adapter")
            // The call is skipped when getCurrentScreenCA returns null.
            adapter?.onNoteShareCreate(1, zNote)
        }
    }

}
