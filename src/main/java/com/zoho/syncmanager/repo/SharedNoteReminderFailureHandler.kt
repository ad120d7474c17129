/*
 * Reports one failed shared-note reminder create to the reminder network sync adapter, keyed by
 * the sync item's model_id, with the error response it was given.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

class SharedNoteReminderFailureHandler(private val impl : ZReminderRepoImpl, private val syncItem: SYNC_CAPSULE, private val response: ErrorResponse) {
    suspend operator fun invoke() {
        val rnsi  = impl.syncAdapter.reminderNetworkSyncAdapter()
        val model_id = syncItem.model_id
        rnsi.reminderCreatedFailure(model_id,response)
    }
}
