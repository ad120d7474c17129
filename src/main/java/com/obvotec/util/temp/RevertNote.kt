/*
 * Asks the sync manager to revert a note to the given version, and routes the outcome to the
 * success or failure handler, which reports it to the callback.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toVersionNote
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.VersionNoteRequest

suspend fun revertNote(util: APIUtil, note: ZNote, version: String, versionNote: VersionNote,callback: APIUtil.APIUtilAdapter) {
    // The notebook's remote id and the note's remote id identify the note, and the version note is
    // converted before it goes into the request.
    util.zUiSyncUseCase.syncManager.revertNoteDeferred(note.zNotebook.remoteId,note.remoteId,version,
        VersionNoteRequest(versionNote.toVersionNote()),
        {
            revertNoteSuccess(callback, note)
        },
        { errorReponse ->
            revertNoteFailure(callback, errorReponse)
        })
}
