/*
 * Handles a failed shared-note reminders fetch. The sync item's error handling runs, then the
 * response error handling, and no adapter is notified afterwards.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.handleSharedNoteRemindersError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success, error, syncItem)
}
