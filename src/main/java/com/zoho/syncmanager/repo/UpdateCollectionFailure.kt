/*
 * Handles a failed collection update: it records the error, routes the sync item to a callback,
 * then reports the failure to the note group adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCollectionSyncRepoImpl.updateCollectionFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // This runs inline after both callbacks and gets only the response, not the sync item.
    syncAdapter.noteGroupSyncAdapter().noteGroupUpdatedFailure(response)
}
