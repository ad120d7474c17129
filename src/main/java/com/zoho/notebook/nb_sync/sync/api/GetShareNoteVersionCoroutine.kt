/*
 * Fetches one page of a shared note's version history and reports the result to the sharing
 * broker's adapter. A missing token, a missing rest client, a thrown exception or a non-success
 * status each end in onFailure.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class GetShareNoteVersionCoroutine(val sharingBroker: PrivateSharingCloudBroker, val note: ZNote, val offset: Int) {

    suspend fun execute(){
        val token = sharingBroker.getToken()
        if (token.isNullOrEmpty()){
            sharingBroker.adapter?.onFailure(null)
        } else {
            val restClient = sharingBroker.getRestClient(token)
            if (restClient != null) {
                try {
                    // Requests up to ten versions starting at offset, sent with the stored sync
                    // registration id.
                    val response = restClient.getSharedNoteVersion(
                        note.remoteId,
                        10, offset,
                        NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                        )
                    // Because && binds tighter than ||, this accepts only a non-null response with
                    // code 200 or 201. Any other code, such as 404, goes to onFailure, and a null
                    // response passes null.
                    if (response != null && response.code == 200 || response != null && response.code == 201){
                        sharingBroker.adapter?.onShareNoteVersions(response)
                    } else {
                        sharingBroker.adapter?.onFailure(response?.code)
                    }
                } catch (e: Exception){
                    Log.logException(e)
                    sharingBroker.adapter?.onFailure(null)
                }
            } else {
                sharingBroker.adapter?.onFailure(null)
            }
        }
    }
}
