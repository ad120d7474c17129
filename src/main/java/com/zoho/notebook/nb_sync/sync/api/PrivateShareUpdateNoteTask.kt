/*
 * Sends an updated list of private-share recipients for one item to the cloud and reports the
 * result through the broker's adapter, when one is set. run first needs a non-empty token and a
 * REST client from the broker. It then turns each ZShareEntity into an APIShareUser, serialises
 * the request with the broker's Gson and stores it under the key JSONString. modelType picks the
 * cloud endpoint, and for types 1, 2 and 3 the local models from validateAndGetModels decide
 * between a co-owner endpoint and a private one. The response body is parsed into
 * APIPrivateShareResponse, and each outcome is passed to an adapter callback.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.google.gson.JsonElement
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Holds the inputs for one share-update request; modelRemoteId is read only for modelType 8 and
 * 10, where no local lookup happens.
 */
class PrivateShareUpdateNoteTask(private val broker: PrivateSharingCloudBroker,
                                  private val shareEntityList: List<ZShareEntity>,
                                  private val modelType:Int, private val modelId:Long, private val modelRemoteId:String?) {

    /**
     * Runs the request on the caller's coroutine; a null or empty token, or a null client, ends it
     * early with onFailure(null) before any request is built, while later failures without a
     * server error list report onFailure(-1).
     */
    suspend fun run() {
        val token = broker.getToken()
        if (token == null || token.isEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        val cloud = broker.getRestClient(token)
        if (cloud == null) {
            broker.adapter?.onFailure(null)
            return
        }

        // Only email and permission are sent for each user, and the other six APIShareUser fields
        // are null; an empty shareEntityList yields a request with no users.
        val sharedUsers = ArrayList<APIShareUser>()
        shareEntityList.forEach { shareEntity ->
            val user = APIShareUser(shareEntity.email, shareEntity.permission, null, null, null, null, null, null)
            sharedUsers.add(user)
        }

        val shareRequest = APIPrivateShareRequest(null, sharedUsers)
        val jsonString = broker.gson.toJson(shareRequest)
        // The JSON becomes a RequestBody with media type text/json, and the map built from it is
        // what every cloud call below receives.
        val body = jsonString.toRequestBody("text/json".toMediaTypeOrNull())
        val requestMap = HashMap<String, RequestBody>()
        requestMap["JSONString"] = body
        val shareDataHelper = PrivateShareDataHelper(broker.noteDataHelper)
        // deferred stays null if modelType matches none of the branches, which falls through to
        // onFailure(-1); privateNotebookId stays -1 when the looked-up model or its id is null,
        // and that -1 is then what the shared-with-me check receives.
        var deferred: Response<*>? = null
        var privateNotebookId: Long = -1
        try {
        // For a note, its local id is checked for being shared with the user directly or through a
        // parent; if so, the co-owner endpoint gets only the note's remote id, otherwise the
        // private endpoint also gets the remote id of the note's notebook.
        if(modelType == 1) {
            val noteTriple = broker.validateAndGetModels(modelId, modelType)
            val note = noteTriple.first
            val privateNoteGroup = noteTriple.second
            val privateNotebook = noteTriple.third
            if(note?.id != null) {
                privateNotebookId = note.id
            }
            if (shareDataHelper.isNoteOrParentSharedWithMe(privateNotebookId)) {
                // Note is part of shared note group/notebook which the user has been shared in
                val noteRemoteId = note?.remoteId
                // Each endpoint call also carries the sync registration id from the user
                // preferences.
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNoteUpdateByCoOwner(noteRemoteId, requestMap, sync)
            } else {
                // Note belongs to user's own Notebook / Note belongs to a shared Note Group
                val notebookRemoteId = note?.zNotebook?.remoteId
                val noteRemoteId = note?.remoteId
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNoteUpdatePrivate(notebookRemoteId, noteRemoteId, requestMap, sync)
            }
        } else if(modelType == 2) {
            val noteGroupTriple = broker.validateAndGetModels(modelId, modelType)
            val note = noteGroupTriple.first
            val privateNoteGroup = noteGroupTriple.second
            val privateNotebook = noteGroupTriple.third
            if(privateNoteGroup?.id != null) {
                privateNotebookId = privateNoteGroup.id
            }
            if (shareDataHelper.isNoteGroupOrParentSharedWithMe(privateNotebookId)) {
                // Note Group is a shared Note Group which the user has been shared in
                val noteGroupRemoteId = privateNoteGroup?.remoteId
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNoteGroupUpdateByCoOwner(noteGroupRemoteId, requestMap, sync)
            } else {
                // The Note Group is the user's own Note Group / it is part of a shared Notebook
                val notebookRemoteId = privateNoteGroup?.zNotebook?.remoteId
                val noteGroupRemoteId = privateNoteGroup?.remoteId
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNotegroupUpdatePrivate(notebookRemoteId, noteGroupRemoteId, requestMap, sync)
            }
        } else if(modelType == 3) {
            val notebookTriple = broker.validateAndGetModels(modelId, modelType)
            val note = notebookTriple.first
            val privateNoteGroup = notebookTriple.second
            val privateNotebook = notebookTriple.third
            if(privateNotebook?.id != null) {
                privateNotebookId = privateNotebook.id
            }
            if (shareDataHelper.isNotebookSharedWithMe(privateNotebookId)) {
                // Notebook is a shared Notebook which the user has been shared in
                val notebookRemoteId = privateNotebook?.remoteId
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNotebookUpdateByCoOwner(notebookRemoteId, requestMap, sync)
            } else {
                // The Notebook is the user's own Notebook
                val notebookRemoteId = privateNotebook?.remoteId
                val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                deferred = cloud.shareNotebookUpdatePrivate(notebookRemoteId, requestMap, sync)
            }
        } else if(modelType == 8) {
            val notebookRemoteId = modelRemoteId
            val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
            deferred = cloud.shareNoteboardUpdatePrivate(notebookRemoteId, requestMap, sync)
        } else if (modelType == 10) {
            val wbRemoteId = modelRemoteId
            val sync = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
            deferred = cloud.shareWhiteBoardUpdatePrivate(wbRemoteId, requestMap, sync)
        }

            // A null deferred or an unsuccessful HTTP status goes to onFailure(-1); a successful
            // HTTP response still needs a code of 200 or 201 inside the JSON body to count as a
            // share success.
            if (deferred != null && deferred.isSuccessful) {
                // The body is cast to a Gson JsonElement and re-parsed, so a body of another type
                // fails the cast and lands in the catch below.
                val shareResponse = broker.gson.fromJson(deferred.body() as JsonElement?, APIPrivateShareResponse::class.java)
                if (shareResponse != null && shareResponse.code == 200 || shareResponse != null && shareResponse.code == 201) {
                    broker.adapter?.onShareUpdateSuccess(modelId)
                } else {
                    if (shareResponse.error_response != null) {
                        // onShareFailure is skipped for an empty error list, so the adapter then
                        // gets onFailure(-1) for this request.
                        if (shareResponse.error_response!!.isNotEmpty()) {
                            broker.adapter?.onShareFailure(shareResponse.error_response)
                        } else {
                            broker.adapter?.onFailure(-1)
                        }
                        // Each server error is logged under the broker's log tag as "code :
                        // message", after the adapter has already been told.
                        for (error in shareResponse.error_response!!) {
                            Log.d(broker.logTag, "${error.code} : ${error.message}")
                        }
                    } else {
                        broker.adapter?.onFailure(-1)
                    }
                }
            } else {
                broker.adapter?.onFailure(-1)
            }
        } catch (exception: Exception) {
            Log.logException(exception)
            broker.adapter?.onFailure(-1)
        }

    }
}
