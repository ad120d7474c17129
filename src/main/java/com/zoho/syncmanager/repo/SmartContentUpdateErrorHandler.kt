/*
 * Handles a failed smart content update in three steps: record the error against the sync item,
 * notify the smart content adapter, then route the response to the callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SmartContentUpdateErrorHandler (
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success:suspend (SYNC_CAPSULE) -> Unit,
    private val error:suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
        repo.syncAdapter.smartContentNetworkSyncAdapter().onUpdateSmartContentFailure(syncItem.model_id, response)
        response.handleResponseError(success, error, syncItem)
    }
}
