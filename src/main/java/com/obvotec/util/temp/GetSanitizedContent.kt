/*
 * Fetches the sanitized content of one div in a note and forwards the result to the callback
 * through the success and failure handlers that match the note's sharing state.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

suspend fun APIUtil.getSanitizedContentWork(
    psHelper: PrivateShareDataHelper,
    note: ZNote,
    util: APIUtil,
    divId: String,
    callback: APIUtil.APIUtilAdapter
) {
    // Notes shared with the user, directly or through a parent, use the shared-note call, which
    // takes no notebook id.
    if (psHelper.isNoteOrParentSharedWithMe(note.id)) {
        util.zUiSyncUseCase.syncManager.getSanitizedContentForSharedNote(
            note.remoteId,
            divId,
            { util.sanitizedSharedSuccess(util, callback, it) },
            { util.sanitizedSharedFailure(util, callback) }
        )
    } else {
        util.zUiSyncUseCase.syncManager.getSanitizedContent(
            note.zNotebook.remoteId,
            note.remoteId,
            divId,
            { util.sanitizedSuccess(util, callback, it) },
            { util.sanitizedFailure(util, callback) }
        )
    }
}
