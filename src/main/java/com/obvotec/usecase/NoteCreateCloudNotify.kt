/*
 * Hands a newly created note to whichever cloud adapter the current screen exposes, switching to
 * the main dispatcher first.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun notifyNoteCreate(note: ZNote) {
    withContext(Dispatchers.Main) {
        ZSyncEventHandlingUseCase.getCurrentScreenCA().also {
            Log.d("CloudAdapter", "Cloud adapter - onNoteCreate: $it")
            // A null adapter is logged but then skipped.
            it?.also {
                it.onNoteCreate(note)
            }
        }
    }
}
