/*
 * Tells the current screen's cloud adapter, on the main dispatcher, that a note was deleted,
 * passing the event's resource id alongside the note.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.EventResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.noteDeleteCloud(
    note: ZNote,
    syncEventItem: EventResponse
) = withContext(Dispatchers.Main) {
    ZSyncEventHandlingUseCase.getCurrentScreenCA().apply {
        Log.d("CloudAdapter", "Cloud adapter - onNoteDelete: $this")
        // Skipped when no adapter is current; the adapter or null is returned.
        this?.onNoteDelete(note, syncEventItem.resourceId)
    }
}
