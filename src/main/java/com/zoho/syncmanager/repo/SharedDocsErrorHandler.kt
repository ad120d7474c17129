/*
 * Handles a shared-docs request error: the item applies it, the response may route it to a
 * callback, and failure status is recorded in the background.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZResourceSyncRepoImpl.handleSharedDocsError(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit,
    onError: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    var routed = false
    response.handleResponseError(
        { routed = true; onSuccess(it) },
        { routed = true; onError(it) },
        syncItem
    )
    CoroutineScope(ioDispatcher()).launch {
        sharedDocsFailure(syncItem, response)
    }
    // If neither callback was invoked, onError runs as a fallback.
    if (!routed) onError(syncItem)
}
