/*
 * Retrofit callback for downloading a note shared with the user as part of a sync item. Errors are
 * routed to the broker's handlers together with the same capsule and sync handler. A successful
 * body is handed to DownloadNoteHandler to store the note.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError

import okhttp3.Headers
import okhttp3.ResponseBody

import retrofit2.Call

class DownloadSharedWithMeNoteCallback(
    private val broker: PrivateSharingCloudBroker,
    private val syncItem: ZSyncCapsule,
    private val syncHandler: SyncHandler,
    private val call: Call<ResponseBody>,
    private val note: ZNote,
    context: Context
) : APICallback<ResponseBody>(context) {
    override fun failure(restError: APIError?) {
        // API-level errors go to failureHandler with the original call; nothing happens when
        // failureHandler is null.
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Transport failures take the throwable path on cloudBroker instead, and are skipped when
        // cloudBroker is null.
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun success(responseBody: ResponseBody?, headers: Headers, responseCode: Int) {
        // noteDataHelper and the capsule helper must be set; otherwise the !! throws inside the
        // callback.
        DownloadNoteHandler().handle(
            broker.context, responseBody, note,
            syncItem, syncHandler,
            broker.noteDataHelper!!,
            broker.cloudBroker?.syncCapsuleHelper!!
        )
    }
}
