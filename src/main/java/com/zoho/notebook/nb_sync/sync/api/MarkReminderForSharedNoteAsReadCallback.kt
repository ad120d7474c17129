/*
 * Routes the result of the request that marks a shared note's reminder as read back into sync. A
 * body code of 200 resumes the sync item as done and any other code resumes it as failed.
 * Transport and REST errors go to the broker's handlers together with the same item and handler.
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

class MarkReminderForSharedNoteAsReadCallback(private val broker: PrivateSharingCloudBroker, private val call: Call<APIJSONResponse>,
                                   private val syncItem: ZSyncCapsule,
                                   private val syncHandler: SyncHandler,
                                   context: Context) : APICallback<APIJSONResponse>(context) {

    override fun success(apijsonResponse: APIJSONResponse, headers: Headers, responseCode: Int) {
        // Only the code in the parsed body decides the outcome; the responseCode argument is not
        // consulted.
        if (apijsonResponse.code == 200) {
            syncHandler.resume(syncItem, true)
        } else {
            syncHandler.resumeWithFailure(syncItem)
        }
    }

    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
        // When cloudBroker is null nothing runs, so the sync item is not resumed from this path.
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun failure(restError: APIError) {
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }
}
