/*
 * Handles a failed shared-note smart content update by recording the error, notifying the smart
 * content adapter, then routing the response to the success or error callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedSmartContentUpdateErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        // Runs first so the response is stamped with this item's model id and sync type before the
        // adapter receives it.
        syncItem.handleError(response, repo.noteSyncHelper)
        repo.syncAdapter.smartContentNetworkSyncAdapter()
            .onSharedNoteSmartContentUpdateFailure(syncItem.model_id, response)
        response.handleResponseError(success, error, syncItem)
    }
}
