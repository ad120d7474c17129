/*
 * Reacts to a failed smart-contents fetch for a shared note, and is called with the error response
 * as a suspend function.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedNoteSmartContentsHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repository: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        syncItem.handleError(errorResponse, repository.noteSyncHelper)
        // This runs after the item's own handling and passes on the caller's success and error
        // callbacks with the item. No adapter is notified here.
        errorResponse.handleResponseError(success, error, syncItem)
    }
}
