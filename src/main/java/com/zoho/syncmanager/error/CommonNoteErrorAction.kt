package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Stores the notecard id from the error response as the note's remote id
 * and then updates the note's constructive sync status.
 */
internal class CommonNoteErrorAction(
    private val errorResponse: ErrorResponse,
    private val handler: ZNoteErrorHandler,
    private val syncItem: SYNC_CAPSULE
) {

    suspend operator fun invoke() {
        // With no notecard id in the response nothing is updated, including the sync status.
        val notecardId = errorResponse.notecardId ?: return
        val ncsi = handler.syncAdapter.noteCardSyncAdapter()
        ncsi.setNoteRemoteId(syncItem.model_id, notecardId)
        // The remote id is set first so status 19 applies to a note that already has its server
        // id.
        handler.syncAdapter.noteCardSyncAdapter().setConstructiveSyncStatus(syncItem.model_id, 19)
    }
}
