/*
 * Handles an error response for a shared smart reminder: records it on the sync item, routes the
 * item to the success or error callback, then hands the adapter report to
 * SharedSmartReminderFailureHandler.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SharedSmartReminderErrorHandler(
    private val syncItem : SYNC_CAPSULE,
    private val impl : ZReminderRepoImpl,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Not joined, so invoke returns first, and an exception thrown here never reaches its
        // caller.
        CoroutineScope(ioDispatcher()).launch {
            SharedSmartReminderFailureHandler(impl,syncItem,response)()
        }
    }
}
