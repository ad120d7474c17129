/*
 * Fetches a note's detail by its remote id through the sync manager and, for either outcome,
 * switches to the main dispatcher before calling the adapter with a converted note card or a
 * failure.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toApiNoteCard
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun APIUtil.getNoteDetailWork(note: ZNote, apiUtilAdapter: APIUtil.APIUtilAdapter) {
    val syncManager = zUiSyncUseCase.syncManager
    syncManager.getNoteDetailDeferred(note.getRemoteId(),
        { noteCard ->
            withContext(Dispatchers.Main) {
                apiUtilAdapter.onNoteDetail(noteCard.response.toApiNoteCard())
            }
        },
        { error ->
            withContext(Dispatchers.Main) {
                // Failure is always reported as -1, and the error value is not passed on.
                apiUtilAdapter.onFailure(-1)
                Log.d("Notes", "response null")
            }
        }
    )
}
