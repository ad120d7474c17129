/*
 * Handles a failed shared-note patch by recording the error on the sync item through the
 * repository's note helper.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun patchSharedNoteFailure(syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, error: suspend(SYNC_CAPSULE) -> Unit, response: ErrorResponse){
    syncItem.handleError(response, repo.noteSyncHelper)
    // The same item and both callbacks are handed to the error response.
    response.handleResponseError(success, error, syncItem)
}
