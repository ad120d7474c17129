/*
 * Handles a failed note move: the sync item records the error first, the response is then routed
 * to the success or error handler, and the note-card adapter is told last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class MoveNoteErrorHandler (
    private val repo:ZNoteSyncRepoImpl,
    private val success: SuccessHandler,
    private val error : ErrorHandler,
    private val syncItem : SYNC_CAPSULE
): suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(res: ErrorResponse) {
        syncItem.handleError(res, repo.noteSyncHelper)
        res.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().onNoteMoveFailure(syncItem.model_id,res)
    }
}
