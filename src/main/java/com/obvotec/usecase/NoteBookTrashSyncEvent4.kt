/*
 * Passes a notebook to the current screen's cloud adapter through onNoteBookRestore, running the
 * call on the main dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun ZNotebook.noteBookTrashSyncEvent4() {
    withContext(Dispatchers.Main) {
        val cloudAdapter = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d(
            "CloudAdapter",
            "Cloud adapter - onNoteBookRestore: $cloudAdapter"
        )
        // Does nothing when currentScreenCA is null, so no notification is made without an
        // adapter.
        cloudAdapter?.onNoteBookRestore(this@noteBookTrashSyncEvent4)
    }
}
