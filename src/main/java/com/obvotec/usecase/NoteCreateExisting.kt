/*
 * Hands a newly created note to the current screen's cloud adapter on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.noteCreateExisting(noteForUi: ZNote) = withContext(Dispatchers.Main) {
    ZSyncEventHandlingUseCase.getCurrentScreenCA().let {
        Log.d("CloudAdapter", "Cloud adapter - onNoteCreate (existing): ${it}")
        // With no current adapter, only the log line runs.
        it?.onNoteCreate(noteForUi)
    }
}
