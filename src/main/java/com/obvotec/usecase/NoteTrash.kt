/*
 * Relays a trashed note to the current screen adapter on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZSyncEventHandlingUseCase.notifyNoteTrash(note: ZNote) {
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onNoteTrash: $currentScreenCA")
        // Skipped when currentScreenCA is null at that moment.
        currentScreenCA?.onNoteTrash(note)
    }
}
