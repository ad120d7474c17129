/*
 * Exits early with a null failure code when no token is available. For a note found locally whose
 * board is shared with the current user, it looks up that board's list id and stores it in a local
 * map. It then hands the fetch to the sync manager with success and error handlers bound to this
 * broker and the optional adapter. Exceptions thrown by that call are logged and reported with a
 * null code.
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId

/**
 * Fetches the shared note detail through the sync manager and reports
 * failures to both the broker adapter and the custom adapter.
 */
suspend fun PrivateSharingCloudBroker.shareNoteDetailDeferred(
    customAdapter: PrivateSharingCloudBroker.Adapter? = null, rId: String,
    includeShareCreate: Boolean, returnResponse: Boolean
) {
    // A null token becomes an empty string, so the single check below covers both cases.
    val deferredResponse = getToken() ?: ""
    if (deferredResponse.isNullOrEmpty()) {
        adapter?.onFailure(null)
        customAdapter?.onFailure(null)
        return
    }
    val map = HashMap<String, String>()
    // Skipped when no local note matches rId, leaving the map empty.
    noteDataHelper?.getNoteForRemoteId(rId)?.let { note ->
        var boardId = 0L
        // boardId stays 0 if noteDataHelper is null, which fails the boardId > 0 test below.
        noteDataHelper?.let { boardId = it.getBoardId(note.id) }
        if (boardId > 0 && PrivateShareDataHelper(noteDataHelper).isNoteboardSharedWithMe(boardId)) {
            noteDataHelper?.let {
                val boardListId: String? = it.getBoardListId(note.id)
                // Null or empty list ids add no key.
                if (boardListId != null && !TextUtils.isEmpty(boardListId)) {
                    map["boardlist_id"] = boardListId
                }
            }
        }
    }

    try {
        // The second argument is always true. rId and returnResponse go only to the success
        // handler.
        zUiSyncUseCase.syncManager.getShareNoteDetailDeferred(rId, true, includeShareCreate,
            ShareNoteDetailSuccessHandler(this, returnResponse, rId, customAdapter)::handle,
            ShareNoteDetailErrorHandler(this, customAdapter)::handle
        )
    } catch (e: Exception) {
        // Exceptions thrown synchronously here are reported like a missing token, with a null code
        // to both adapters.
        Log.logException(e)
        adapter?.onFailure(null)
        customAdapter?.onFailure(null)
    }
}
