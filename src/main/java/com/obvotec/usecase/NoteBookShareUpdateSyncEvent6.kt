/*
 * Passes a notebook to the current screen's cloud adapter as a share update, running the call on
 * the main dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun ZNotebook.noteBookShareUpdateSyncEvent6() {
    // The function suspends until the adapter call on the main thread has returned.
    withContext(Dispatchers.Main) {
        val cloudAdapter = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d(
            "CloudAdapter",
            "Cloud adapter - onNoteBookShareUpdate: $cloudAdapter"
        )
        cloudAdapter?.onNoteBookShareUpdate(this@noteBookShareUpdateSyncEvent6)
    }
}
