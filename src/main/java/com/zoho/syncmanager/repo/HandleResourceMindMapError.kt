/*
 * Handles a failed mind-map fetch for a resource. The sync item's error handling runs first, then
 * the response error with the caller's callbacks, and only then is the note-card adapter told.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.handleResourceMindMapError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.noteCardSyncAdapter().onResourceMindMapFetchedFailure(syncItem.model_id, syncItem.associate_id, response)
}
