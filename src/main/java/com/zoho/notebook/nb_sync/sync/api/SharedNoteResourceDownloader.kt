/*
 * Downloads a shared note's resource and hands a successful response to saveSharedNoteTempResource
 * on an IO coroutine. If there is no token, no REST client, a failed response or an exception, it
 * reports through broker.adapter's onFailure, passing the HTTP code only for an unsuccessful
 * response.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun downloadSharedNoteResource(
    broker: PrivateSharingCloudBroker,
    noteId: String,
    resourceId: String,
    mimeType: String
) {

    val token = broker.getToken()
    if (token.isNullOrEmpty()) {
        broker.adapter?.onFailure(null)
        return
    }

    val restClient = broker.getRestClient(token)
    if (restClient == null) {
        broker.adapter?.onFailure(null)
        return
    }

    val signature = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

    val apiResp = restClient.downloadSharedResourceDeferred(noteId, resourceId, signature)
    try {
        // A null apiResp makes the !! throw, so the catch reports it as onFailure(null).
        if (apiResp?.isSuccessful!!) {
            // GlobalScope is not tied to the caller's scope.
            GlobalScope.launch(Dispatchers.IO) {
                saveSharedNoteTempResource(broker, resourceId, apiResp, mimeType, this)
            }
        } else {
            broker.adapter?.onFailure(apiResp.code())
        }
    } catch (e: Exception) {
        Log.logException(e)
        broker.adapter?.onFailure(null)
    }
}
