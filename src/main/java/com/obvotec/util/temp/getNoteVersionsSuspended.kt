/*
 * Hands the note's notebook and note remote ids to the sync manager's version request. Success
 * goes to onNoteVersionsSuccess and failure goes to the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches one page of ten versions starting at offset.
 */
suspend fun APIUtil.getNoteVersionsSuspended(note: ZNote, offset: Int, apiUtilCallback: APIUtil.APIUtilAdapter){
    zUiSyncUseCase.syncManager.getNoteVersionDeferred(
            note.zNotebook.remoteId,
            note.remoteId,
            10,
            offset, { onNoteVersionsSuccess(apiUtilCallback, it) }, {
        // Failure is reported on the main dispatcher with a fixed code of -1, and the server's
        // code is only logged.
        withContext(Dispatchers.Main){
            apiUtilCallback.onFailure(-1)
            Log.d("Notes","response ${it.code}:${it.message}")
        }
    })
}
