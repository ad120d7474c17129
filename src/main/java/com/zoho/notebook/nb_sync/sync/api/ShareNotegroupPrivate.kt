/*
 * Sends a private-share request for a note group to the cloud and reports the outcome through the
 * broker's adapter callbacks. It needs a non-empty token and a rest client first, calling
 * onFailure(null) if either is missing. Each share entity becomes a user entry, the request is
 * serialized with gson, and isSharedGroup picks the endpoint. An HTTP success whose body carries
 * API code 200 or 201 goes to onShareSuccess, while a null response, an HTTP failure or a thrown
 * exception goes to onFailure(-1).
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.google.gson.JsonElement
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse
import retrofit2.Response

internal suspend fun PrivateSharingCloudBroker.shareNotegroupPrivate(
    shareEntityList: List<ZShareEntity>,
    isSharedGroup: Boolean,
    noteGroup: ZNoteGroup,
) {

    val authToken = getToken()
    // A null failure argument marks a setup problem, unlike the -1 used once a request has been
    // attempted.
    if (authToken.isNullOrEmpty()) {
        adapter?.onFailure(null)
        return
    }
    val restClient = getRestClient(authToken)
    if (restClient == null) {
        adapter?.onFailure(null)
        return
    }

    val sharedUsers = ArrayList<APIShareUser>()
    for (se in shareEntityList) {
        // Only email, permission and the new-contact flag are filled in; the five positional nulls
        // leave the other user fields empty.
        val sharedUser = APIShareUser(
                se.email,
                se.permission,
                null,
                null,
                null,
                null,
                null,
                se.is_new_contact
        )
        sharedUsers.add(sharedUser)
    }

    val apiRequest = APIPrivateShareRequest(null, sharedUsers)
    val json = gson.toJson(apiRequest)

    val response: Response<*>?
    if (!isSharedGroup) {
        response = restClient.shareCollectionCreatePrivate(
                notebookId = noteGroup.zNotebook.remoteId,
                collectionId = noteGroup.remoteId,
                jsonString = json,
                header = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
        )
    } else {
        response = restClient.shareCollectionCreatePrivateByCoOwner(
                collectionId = noteGroup.remoteId,
                jsonString = json,
                header = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
        )
    }
    try {
        if (response != null) {
            // This checks only the HTTP status; the API code inside the parsed body is tested
            // separately below.
            if (response.raw().isSuccessful) {
                val apiResponse = gson.fromJson(response.body() as JsonElement, APIPrivateShareResponse::class.java)
                if ((apiResponse != null && apiResponse.code == 200) || (apiResponse != null && apiResponse.code == 201)) {
                    adapter?.onShareSuccess(apiResponse.users)
                } else if (apiResponse.error_response != null) {
                    // onShareFailure is called only for a non-empty error list, but every entry is
                    // still logged.
                    if (!apiResponse.error_response.isEmpty()) {
                        adapter?.onShareFailure(apiResponse.error_response)
                    }
                    for (e in apiResponse.error_response) {
                        Log.d(logTag, e.code.toString() + " : " + e.message)
                    }
                }
            } else {
                adapter?.onFailure(-1)
            }
        } else {
            adapter?.onFailure(-1)
        }
    } catch (e: Exception) {
        Log.logException(e)
        adapter?.onFailure(-1)
    }
}
