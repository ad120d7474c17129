/*
 * Processes a failed offline-client migration for one sync item, running every step in order
 * inside the caller's coroutine.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun migrateOfflineClient(
    itemInfo: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(itemInfo, repo.syncHelper)
    itemInfo.handleResponseError(success, error, syncItem)

    val syncAdapterFactory = repo.syncAdapter
    val noteCardSyncAdapter = syncAdapterFactory.noteCardSyncAdapter()

    // Reached only after both error handlers above have returned, since each call is awaited in
    // turn.
    noteCardSyncAdapter.noteCardFetchedFailure(syncItem, itemInfo)
}
