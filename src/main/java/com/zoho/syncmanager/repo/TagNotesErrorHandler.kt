/*
 * Reports a failed tag-notes fetch for one sync item to the sync helper, then the callbacks, then
 * the tag adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun tagNotesErrorHandler(response: ErrorResponse, syncItem: SYNC_CAPSULE,
                                          repo: ZTagSyncRepoImpl, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, repo.syncHelper)
    response.handleResponseError(success, error, syncItem)
    val tsi = repo.syncAdapter.tagSyncAdapter()
    // The adapter is told last, after the success or error callbacks have been handed to the
    // response.
    tsi.tagNotesFetchedFailure(syncItem, response)
}
