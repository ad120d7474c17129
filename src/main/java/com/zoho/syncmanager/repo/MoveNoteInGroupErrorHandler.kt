package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class MoveNoteInGroupErrorHandler (
    private val repo:ZNoteSyncRepoImpl,
    private val success: SuccessHandler,
    private val error : ErrorHandler,
    private val syncItem : SYNC_CAPSULE
    ): suspend (response: ErrorResponse) -> Unit {
    /**
     * Mirrors the move-note error path, but reports a move-in-group failure for this item's model
     * id.
     */
    override suspend fun invoke(res: ErrorResponse) {
        handleError(syncItem, res,
            repo.noteSyncHelper
        )
        handleResponseError(res,success,error,syncItem)
        repo.syncAdapter.noteCardSyncAdapter().onNoteMoveInGroupFailure(syncItem.model_id,res)
    }

}
