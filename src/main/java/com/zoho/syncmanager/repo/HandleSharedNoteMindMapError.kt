/*
 * Handles a failed mind-map fetch for a shared note. Unlike the resource version, the adapter's
 * failure hook gets only the model id, not the associate id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZNoteSyncRepoImpl.handleSharedNoteMindMapError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.noteCardSyncAdapter().onNoteMindMapFetchedFailure(syncItem.model_id, response)
}
