/*
 * Tells the CloudAdapter from getCurrentScreenCA that newNote was restored, after switching to the
 * main dispatcher. Each instance reports the one note it captured.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnNoteRestoreLambda5(private val useCase: ZSyncEventHandlingUseCase, private val newNote: ZNote?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The cloud adapter of the visible screen is notified on the main thread
        withContext(Dispatchers.Main) {
            val adapter: CloudAdapter? = useCase.getCurrentScreenCA()
            Log.d("CloudAdapter", "Cloud adapter - onNoteRestore: $adapter")
            // The call is skipped when the adapter is null, but a null newNote is passed through.
            adapter?.onNoteRestore(newNote)
        }
    }

}
