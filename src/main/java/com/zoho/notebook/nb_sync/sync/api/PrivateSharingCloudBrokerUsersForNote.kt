/*
 * Fetches who has access to one shared item and hands the list to the adapter. It goes from token
 * to REST client, then picks an endpoint by model type, then turns the reply body into a share
 * response, and then writes users to the local store. Every exit reports exactly once to the
 * adapter: onShareSuccess, onFailure(204) for an empty reply, or onFailure(null) for all other
 * failures.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse
import retrofit2.Response

/**
 * Fetches the collaborator list (users with access) for a given shared resource
 * (note, notegroup, notebook, noteboard or whiteboard), persists each user into the local
 * database, purges stale users, and notifies the [PrivateSharingCloudBroker.Adapter].
 *
 * [modelType] is one of:
 * - 1: note
 * - 2: notegroup
 * - 3: notebook
 * - 8: noteboard
 * - 10: whiteboard
 *
 * For a whiteboard without [modelRemoteId] the remote id is looked up locally from [modelId].
 */
class PrivateSharingCloudBrokerUsersForNote(
    private val broker: PrivateSharingCloudBroker,
    private val modelType: Int,
    private val note: ZNote?,
    private val notebook: ZNotebook?,
    private val notegroup: ZNoteGroup?,
    private val modelRemoteId: String?,
    private val modelId: Long?
) {

    /**
     * Passes a null code, so callers can tell these failures apart from the 204 case reported
     * separately below.
     */
    private fun fail() {
        broker.adapter?.onFailure(null)
    }

    suspend fun fetchUsers() {
        val token = broker.getToken()
        // A null or empty token stops here before any network request is built.
        if (token.isNullOrEmpty()) { fail(); return }
        val cloud = broker.getRestClient(token) ?: run { fail(); return }

        // Any model type without a branch leaves call null, which ends in the final else below and
        // reports onFailure(null).
        val call: Response<JsonObject>? = when (modelType) {
            1 -> {
                // Both the note and the notebook must be present, but the request takes the
                // notebook id from the note's own zNotebook.
                if (note == null || notebook == null) { fail(); return }
                cloud.getUsersForPrivateSharedNote(
                    note.zNotebook?.remoteId,
                    note.remoteId,
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                )
            }
            2 -> {
                if (notegroup == null || notebook == null) { fail(); return }
                cloud.getUsersForPrivateSharedNotegroup(
                    notegroup.zNotebook?.remoteId,
                    notegroup.remoteId,
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                )
            }
            3 -> {
                if (notebook == null) { fail(); return }
                cloud.getUsersForPrivateSharedNotebook(
                    notebook.remoteId,
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                )
            }
            // Noteboards need the remote id passed in, because there is no local lookup for them.
            8 -> {
                if (modelRemoteId.isNullOrEmpty()) { fail(); return }
                cloud.getUsersForPrivateSharedNoteboard(
                    modelRemoteId,
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                )
            }
            10 -> {
                // A non-empty remote id wins. Otherwise the whiteboard is looked up by modelId,
                // e.g. remote id "" and modelId 7 uses the stored whiteboard 7's remoteId. A
                // missing modelId, helper, whiteboard or remoteId collapses to "" and fails below.
                val remoteId = if (!modelRemoteId.isNullOrEmpty()) modelRemoteId
                               else modelId?.let { broker.noteDataHelper?.getWhiteBoardForId(it) }?.remoteId ?: ""
                if (remoteId.isEmpty()) { fail(); return }
                cloud.getUsersForPrivateSharedWhiteBoard(
                    remoteId,
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                )
            }
            else -> null
        }

        // Only the reading of the reply is guarded, not the network call above.
        try {
            val body = call?.body()
            when {
                body != null -> {
                    val shareResponse = broker.gson.fromJson(
                        body as JsonElement,
                        APIPrivateShareResponse::class.java
                    )
                    // Only codes 200 and 201 inside the body count as success; the HTTP status is
                    // not checked on this path.
                    if (shareResponse?.code == 200 || shareResponse?.code == 201) {
                        // The stale-user purge runs once after the loop against the full list,
                        // including an empty list, and not at all when the list is null.
                        // Without a local model id there is nothing to store the users against.
                        val localId = modelId
                        if (localId != null) {
                            // Each user is created or updated against the local id and model type.
                            shareResponse.users?.forEach { apiUser ->
                                PrivateShareCloudBrokerHelper(broker.noteDataHelper!!)
                                    .createOrUpdateApiShareUser(apiUser, localId, modelType)
                            }
                            shareResponse.users?.let { users ->
                                PrivateShareCloudBrokerHelper(broker.noteDataHelper!!)
                                    .checkAndRemoveDeletedUsers(users, localId, modelType)
                            }
                        }
                        // The adapter is told of success even when no local id was given and
                        // nothing was stored. The list it gets may be null.
                        broker.adapter?.onShareSuccess(shareResponse.users)
                    } else {
                        // Error entries are only logged; the adapter still receives a plain
                        // null-code failure.
                        shareResponse.error_response?.forEach { error ->
                            Log.d(broker.logTag, "${error.code} : ${error.message}")
                        }
                        fail()
                    }
                }
                // A 204 reply has no body, so it is reported with its own code instead of being
                // treated as a generic failure.
                call != null && call.code() == 204 -> {
                    broker.adapter?.onFailure(204)
                }
                else -> fail()
            }
        } catch (e: Exception) {
            // Parse errors, database errors and null helper errors are all logged and reported as
            // onFailure(null).
            Log.logException(e)
            fail()
        }
    }
}
