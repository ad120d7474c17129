/*
 * Requests share details for a note by its remote id through the sync manager, then reports plain
 * success, or failure code -1, to the adapter.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

suspend fun APIUtil.Companion.shareNoteShareDetail(util: APIUtil, note: ZNote, callback: APIUtilAdapter) {
    val shareId = note.remoteId
    util.zUiSyncUseCase.syncManager.getSharedNoteShareDetailDeferred(
        shareId,
        { shareNoteShareDetailSuccess(callback) },
        { shareNoteShareDetailFailure(callback) }
    )
}
