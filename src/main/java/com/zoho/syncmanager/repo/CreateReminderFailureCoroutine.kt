/*
 * Reports a failed reminder-creation response to the reminder network sync adapter, keyed by the
 * sync item's model id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

class CreateReminderFailureCoroutine(
        private val repo: ZReminderRepoImpl,
        private val syncItem: SYNC_CAPSULE,
        private val response: ErrorResponse,
    )
{

        /**
         * No success or error callback is taken here.
         */
        suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCreatedFailure(syncItem.model_id, response)
    }
}
