/*
 * Handles a failed restore of a collection from trash: it records the error on the sync item,
 * routes the item to the success or error callback, then reports the failure to the note group
 * adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ZCollectionSyncRepoImpl.restoreCollectionFromTrashError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
) {
    // The error is recorded on the sync item before the callbacks run, so they see its updated
    // state.
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // The adapter call runs on its own IO scope and is not awaited, so this function returns
    // before the adapter is notified.
    CoroutineScope(ioDispatcher()).launch {
        syncAdapter.noteGroupSyncAdapter().onRestoreCollectionFailure(syncItem.model_id,response)
    }
}
