/*
 * Handles a failed shared-by-me notes fetch. It runs the sync item's error handling and then the
 * response error handling, and reports the failure to the note-card adapter last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.handleSharedByMeNotesError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.noteCardSyncAdapter().resourceFetchedFailure(response)
}
