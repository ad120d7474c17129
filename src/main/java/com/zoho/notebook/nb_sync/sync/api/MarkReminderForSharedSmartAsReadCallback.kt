/*
 * Routes the result of the mark-reminder-as-read request for a shared Smart item back into sync. A
 * body code of 200 resumes the item as done and any other code resumes it as failed. Transport and
 * REST errors go to the broker's handlers with the same item and handler.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import okhttp3.Headers
import retrofit2.Call

class MarkReminderForSharedSmartAsReadCallback(private val broker: PrivateSharingCloudBroker, private val call: Call<APIJSONResponse>,
                                   private val syncItem: ZSyncCapsule,
                                   private val syncHandler: SyncHandler,
                                   context: Context) : APICallback<APIJSONResponse>(context) {

    override fun success(apijsonResponse: APIJSONResponse, headers: Headers, responseCode: Int) {
        // The HTTP responseCode passed in is ignored here; only the body code is compared with
        // 200.
        if (apijsonResponse.code == 200) {
            syncHandler.resume(syncItem, true)
        } else {
            syncHandler.resumeWithFailure(syncItem)
        }
    }

    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun failure(restError: APIError) {
        // Forwards the call given to the constructor, not one passed to this method, along with
        // the REST error.
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }
}
