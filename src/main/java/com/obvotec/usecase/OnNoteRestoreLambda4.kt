/*
 * Reports a restored note to the CloudAdapter that getCurrentScreenCA returns, after switching to
 * the main dispatcher. The note is fixed at construction.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnNoteRestoreLambda4(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The cloud adapter of the visible screen is notified on the main thread
        withContext(Dispatchers.Main) {
            val adapter: CloudAdapter? = useCase.getCurrentScreenCA()
            Log.d("CloudAdapter", "Cloud adapter - onNoteRestore: $adapter")
            // If no adapter is returned, only the log line runs. A null note is still passed on.
            adapter?.onNoteRestore(note)
        }
    }

}
