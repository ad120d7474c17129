/*
 * Delivers a note whose details were fetched to the current screen on the main dispatcher,
 * suspending until that callback returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZNoteCardSyncUseCase.notifyNoteDetailFetched(zNote: ZNote) {
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onNoteDetailFetch: $currentScreenCA")
        // Skipped silently when no screen is set.
        currentScreenCA?.onNoteDetailFetch(zNote)
    }
}
