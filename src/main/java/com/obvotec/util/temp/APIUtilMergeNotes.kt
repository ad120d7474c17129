/*
 * Asks the sync manager to merge the listed note IDs into a target note and routes the result to
 * the caller's callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import java.util.Date

internal suspend fun APIUtil.mergeNotesWork(targetNote: ZNote, array: Array<String>, callback: APIUtil.APIUtilAdapter) {
    // The request carries the listed IDs and the current epoch-millisecond time as a string.
    zUiSyncUseCase.syncManager.noteMergeDeferred(
            targetNote.zNotebook.remoteId!!,
            targetNote.remoteId!!, MergeNoteCardRequest(array.toList(),
            Date().time.toString()),
            mergeNotesSuccess(this, targetNote, callback),
            mergeNotesFailure(callback))
}
