/*
 * Reports a failed note-tags fetch for one sync item to the sync helper, then the callbacks, then
 * the tag adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun noteTagsErrorHandler(response: ErrorResponse, syncItem: SYNC_CAPSULE,
                                          repo: ZTagSyncRepoImpl, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, repo.syncHelper)
    response.handleResponseError(success, error, syncItem)
    val tsi = repo.syncAdapter.tagSyncAdapter()
    // The adapter hears of the failure last, after the helper and the callbacks have handled it.
    tsi.noteTagsFetchedFailure(syncItem, response)
}
