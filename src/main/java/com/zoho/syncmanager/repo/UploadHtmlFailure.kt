/*
 * Handles a failed HTML upload the same way as the file case, but reports the failure to the note
 * card adapter rather than the resource adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.uploadHtmlFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
    error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.noteCardSyncAdapter().htmlUploadedFailure(syncItem.model_id, response)
}
