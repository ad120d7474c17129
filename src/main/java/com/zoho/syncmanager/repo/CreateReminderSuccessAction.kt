/*
 * Reports a successful reminder creation to the reminder network sync adapter, then runs the
 * caller's success callback with the same capsule.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE

class CreateReminderSuccessAction(private  val repo : ZReminderRepoImpl,private  val syncItem: SYNC_CAPSULE,private  val response : SuccessResponse<ReminderListModel>,private val success : suspend (SYNC_CAPSULE)->Unit) {

    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCreatedSuccess(syncItem.model_id,response)
        // Runs only after reminderCreatedSuccess returns, so the callback always follows the
        // adapter update.
        success(syncItem)
    }
}
