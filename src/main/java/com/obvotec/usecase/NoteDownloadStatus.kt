/*
 * Reports a note's download status to the current screen's cloud adapter on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.noteDownloadStatus(zNote: ZNote?) = withContext(Dispatchers.Main) {
    Log.d("CloudAdapter", "Cloud adapter - onNoteDownload: ${ZSyncEventHandlingUseCase.getCurrentScreenCA()}")
    // Nothing is reported when the note or its status is null; the adapter is looked up again
    // after logging.
    zNote?.let { note ->
        note.status?.apply {
            ZSyncEventHandlingUseCase.getCurrentScreenCA()?.onNoteDownload(this, note)
        }
    }
}
