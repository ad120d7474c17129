/*
 * Reports a failed reminder creation to the reminder network sync adapter, passing the capsule's
 * model_id and the server's error response.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

class CreateReminderFailureAction(private val repo : ZReminderRepoImpl,private val syncItem:SYNC_CAPSULE,private val response : ErrorResponse) {

    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCreatedFailure(syncItem.model_id,response)
    }
}
