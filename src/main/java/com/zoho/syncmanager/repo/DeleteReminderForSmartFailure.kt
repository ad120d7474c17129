/*
 * Passes a failed smart reminder delete to the adapter; unlike the shared variants, no callback is
 * invoked.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.deleteReminderForSmartFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse
) = syncAdapter.reminderNetworkSyncAdapter()
    .reminderDeletedFailure(syncItem.model_id,response)
