/*
 * Requests one stored version of a note from the sync manager, passing a success handler and an
 * error handler that both report to the same callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote

class DownloadNoteVersionTask(private val util: APIUtil,
                              private val note: ZNote,
                              private val version: String,
                              private val callback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        // Bound references carry each handler's note and callback.
        val observer = NoteVersionResponseHandler(util, note, callback)::handle
        val errorObserver = NoteVersionErrorHandler(callback)::handle
        util.zUiSyncUseCase.syncManager.downloadNoteFromVersionDeferred(
            note.zNotebook.remoteId,
            note.remoteId,
            version,
            observer,
            errorObserver)
    }
}
