/*
 * Reports a downloaded, possibly null, note to the current screen on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZNoteCardSyncUseCase.notifyNoteDownloaded(note: ZNote?) {
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onNoteDownload: $currentScreenCA")
        // A null note is passed on as is.
        currentScreenCA?.onNoteDownload(8002, note)
    }
}
