package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.withContext

/**
 * Handles the error and callbacks first, then reports the note failure on the IO dispatcher
 * before returning.
 */
internal suspend fun ZReminderRepoImpl.getNoteRemindersError(
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    withContext(ioDispatcher()) {
        getNoteRemindersFailure(syncItem, response)
    }
}
