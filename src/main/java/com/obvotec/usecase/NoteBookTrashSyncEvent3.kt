/*
 * Passes a notebook to the current screen's cloud adapter as trashed, running the call on the main
 * dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun ZNotebook.noteBookTrashSyncEvent3() {
    withContext(Dispatchers.Main) {
        val cloudAdapter = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d(
            "CloudAdapter",
            "Cloud adapter - onNoteBookTrash: $cloudAdapter"
        )
        // Does nothing when currentScreenCA is null, so no notification is made without an
        // adapter.
        cloudAdapter?.onNoteBookTrash(this@noteBookTrashSyncEvent3)
    }
}
