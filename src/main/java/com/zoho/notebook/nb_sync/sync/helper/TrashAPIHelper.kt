/*
 * Fetches the notes of a trashed note group from the cloud and reconciles local data with the
 * server's reply, reporting back to SyncHandler. A ZSyncCapsule's modelId names the local group,
 * which is looked up, refreshed and checked for a remote id. That id and the user's sync
 * registration id are sent through a Cloud client built from the capsule's own connection fields.
 * The callback either stores the processed note-card model ids and a FETCH/COLLECTION success
 * packet on the capsule, or maps certain error codes to local removal or deletion. Any other error
 * is handed to CloudBroker.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.api.Cloud
import com.zoho.notebook.nb_sync.sync.api.CloudBroker
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse
import okhttp3.Headers
import retrofit2.Call

class TrashAPIHelper(val cloudBroker: CloudBroker) {

    /**
     * The application context is taken once at construction and handed to every APICallback.
     */
    val context: Context

    init {
        this.context = NoteBookBaseApplication.getInstance().applicationContext
    }

    /**
     * The client is built from the capsule's own prefix, domain, flag and token, so each sync item
     * can target its own endpoint.
     */
    private fun getRestClient(capsule: ZSyncCapsule): Cloud {
        return RestClient.cloud(capsule.urlPrefix, capsule.baseDomain, capsule.isPfx, capsule.getoAuthToken())
    }

    fun getNotesInTrashedCollection(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val noteGroup: ZNoteGroup? = cloudBroker.noteDataHelper.getNoteGroupForId(syncItem.modelId)
        // When no local group matches modelId, the item is marked as an error and no request is
        // sent.
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null")
            syncHandler.markError(syncItem)
            return
        }
        // The group is refreshed before remoteId is checked, so the check uses its stored state.
        cloudBroker.noteDataHelper.refreshNoteGroup(noteGroup)
        // Without a remote id the server cannot be asked, so the item is marked as an error.
        if (TextUtils.isEmpty(noteGroup.remoteId)) {
            Log.e("SyncManager", "ZNoteGroup ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        val notesInTrashedCollection: Call<APINoteCardResponse> = getRestClient(syncItem).getNotesInTrashedCollection(
                noteGroup.remoteId,
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        Log.logUrl(notesInTrashedCollection.request().url.toString())
        notesInTrashedCollection.enqueue(object : APICallback<APINoteCardResponse>(context) {
            override fun failure(restError: APIError) {
                // Codes 1049 and 1082 both remove the local group entirely, then resume the item
                // with false.
                if (restError.code == 1049 || restError.code == 1082) {
                    Log.i("Notes", "This Collection is deleted and marked with the same status")
                    cloudBroker.noteDataHelper.removeNoteGroup(noteGroup)
                    syncHandler.resume(syncItem, false)
                } else if (restError.code == 1066) {
                    //Trash Note
                    Log.i("Notes", "This Collection is trashed and marked with the same status")
                    // Code 1066 keeps the group but marks it and each of its notes deleted.
                    cloudBroker.noteDataHelper.markNoteGroupDeleted(noteGroup)
                    for (note in noteGroup.getNotes()) {
                        cloudBroker.noteDataHelper.markNoteDeleted(note)
                    }
                    syncHandler.resume(syncItem, false)
                } else if (restError.code == 1067) {
                    // Code 1067 resumes with false and leaves local data untouched.
                    syncHandler.resume(syncItem, false)
                } else {
                    // Every other code goes to CloudBroker with the original call.
                    cloudBroker.failureHandle(restError, syncItem, syncHandler, notesInTrashedCollection)
                }
            }

            override fun onFailure(call: Call<APINoteCardResponse>, t: Throwable) {
                // Transport-level failures are delegated to CloudBroker's generic error handling.
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }

            override fun success(apiSuccessResponse: APINoteCardResponse?, headers: Headers?, index: Int) {
                // The list starts empty so that a reply with no note cards still yields a packet.
                // For example, null cards give getSuccessPacket([], "FETCH", "COLLECTION").
                var modelIds: List<Long> = ArrayList()
                // For any code other than 200, nothing is stored on the capsule and resume is not
                // called.
                if (apiSuccessResponse!!.code == 200) {

                    if (apiSuccessResponse.getApiNoteCards() != null) {
                        modelIds = cloudBroker.processApiNoteCards(apiSuccessResponse)
                    }
                    syncItem.setSyncObject(modelIds)
                    syncItem.setCloudSyncPacket(cloudBroker.syncCapsuleHelper.getSuccessPacket(modelIds, "FETCH", "COLLECTION"))
                    // Resuming with true marks the fetch as successful after the capsule carries
                    // its ids and packet.
                    syncHandler.resume(syncItem, true)
                }
            }
        })
    }
}
