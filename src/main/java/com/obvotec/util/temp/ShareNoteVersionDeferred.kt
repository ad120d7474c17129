/*
 * Requests one page of up to 10 versions of a note shared with the current user. The request runs
 * only when the broker has a token. The page starts at the caller's offset. Results and errors go
 * back to the broker's response and failure handlers.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun shareNoteVersionDeferred(broker: PrivateSharingCloudBroker, note: ZNote, offset: Int) {
    val token = broker.getToken()
    // Without a token no request is made; the adapter gets a failure with no detail.
    if (token.isNullOrEmpty()) {
        broker.adapter?.onFailure(null)
        return
    }
    try {
        // Paging is the caller's job: it advances `offset` between calls. Each call asks for at
        // most 10 versions.
        broker.zUiSyncUseCase.syncManager.getVersionsOfNoteSharedToMeDeferred(
            note.remoteId,
            limit = 10,
            offset = offset,
            success = { broker.shareNoteVersionsResponse(it) },
            error = { broker.shareNoteVersionsFailure(it) })
    } catch (e: Exception) {
        Log.logException(e)
        // If starting the request throws, the broker's empty-result handler runs on the main
        // dispatcher instead of the failure handler. This puts the empty-list update on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch() {
            broker.shareNoteVersionsEmpty()
        }
    }
}
