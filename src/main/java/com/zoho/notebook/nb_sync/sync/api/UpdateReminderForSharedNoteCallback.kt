/*
 * Handles the cloud's reply to updating a reminder on a shared note during sync, resuming the
 * SyncHandler for the given ZSyncCapsule. Only a body code of 200 sets the reminder's
 * constructiveSyncStatus to 19, saves it through the broker's noteDataHelper and resumes with
 * success; any other code resumes with failure.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import retrofit2.Call

class UpdateReminderForSharedNoteCallback(private val broker: PrivateSharingCloudBroker, private val call: Call<APIAddReminderResponse>, private val syncItem: ZSyncCapsule,
                                          private val syncHandler: SyncHandler, private val reminder: ZReminder, context: Context?) : APICallback<APIAddReminderResponse>(context) {
    /**
     * API errors and thrown transport errors go to separate broker handlers, and either report is
     * dropped if that handler is null.
     */
    override fun failure(restError: APIError) {
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }

    override fun onFailure(call: Call<APIAddReminderResponse>, t: Throwable) {
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun success(apijsonResponse: APIAddReminderResponse, headers: Headers, responseCode: Int) {

        if(apijsonResponse.code == 200) {
            reminder.constructiveSyncStatus = 19
            broker.noteDataHelper!!.saveReminder(reminder)
            syncHandler.resume(syncItem, true)
        } else {
            syncHandler.resumeWithFailure(syncItem)
        }
    }

}
