package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class MoveNoteErrorHandler (
    private val repo:ZNoteSyncRepoImpl,
    private val success: SuccessHandler,
    private val error : ErrorHandler,
    private val syncItem : SYNC_CAPSULE
): suspend (response: ErrorResponse) -> Unit {
    /**
     * Runs both error helpers first, then reports the move failure for this item's model id to the
     * adapter.
     */
    override suspend fun invoke(res: ErrorResponse) {
        handleError(syncItem, res,
            repo.noteSyncHelper
        )
        handleResponseError(res,success,error,syncItem)
        repo.syncAdapter.noteCardSyncAdapter().onNoteMoveFailure(syncItem.model_id,res)
    }
}
