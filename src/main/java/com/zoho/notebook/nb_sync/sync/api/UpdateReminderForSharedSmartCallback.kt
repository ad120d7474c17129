/*
 * Handles the response to a reminder update sent for a shared smart note by the
 * PrivateSharingCloudBroker owner. API errors go to the owner's failureHandler, and transport
 * failures go to its cloudBroker's errorHandle. A success whose body code is 200 gives the
 * reminder status 19, saves it and resumes the item with true; any other body code resumes it with
 * failure.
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

/**
 * Handles the response of updating a reminder of a shared smart note.
 */
internal class UpdateReminderForSharedSmartCallback(private val owner: PrivateSharingCloudBroker,
                                                    private val call: Call<APIAddReminderResponse>,
                                                    private val syncItem: ZSyncCapsule,
                                                    private val syncHandler: SyncHandler,
                                                    private val reminder: ZReminder, context: Context)
    : APICallback<APIAddReminderResponse>(context) {

    override fun failure(restError: APIError) {
        // With a null failureHandler this call is skipped and the item is not passed back to the
        // handler here.
        owner.failureHandler?.handleError(call, restError, syncItem, syncHandler);
    }

    override fun onFailure(call: Call<APIAddReminderResponse>, t: Throwable) {
        owner.cloudBroker?.errorHandle(t, syncItem, syncHandler, call);
    }

    override fun success(apijsonResponse: APIAddReminderResponse, headers: Headers, responseCode: Int) {
        // A successful HTTP reply is not enough; the body code must also be 200.
        if (apijsonResponse.code == 200) {
            reminder.constructiveSyncStatus = 19;
            // The !! throws if the owner's noteDataHelper is null.
            owner.noteDataHelper!!.saveReminder(reminder);
            syncHandler.resume(syncItem, true);
        } else {
            syncHandler.resumeWithFailure(syncItem);
        }
    }

}
