/*
 * Retrofit callback for a request that returns a shared note's tag ids. On a body code of 200, it
 * rebuilds the note's synced tag links from the returned ids, creating local tags for unknown
 * remote ids and queuing a sync item for tags without a label, then resumes the sync handler. API
 * errors go to broker.failureHandler, and transport failures go to broker.cloudBroker.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APITag
import com.zoho.notebook.nb_sync.sync.models.APITagIds
import okhttp3.Headers
import retrofit2.Call

class SharedNoteTagsCallback(private val broker: PrivateSharingCloudBroker,
                             private val call: Call<APITagIds>,
                             private val syncItem: ZSyncCapsule,
                             private val syncHandler: SyncHandler,
                             private val zNote: ZNote, context: Context): APICallback<APITagIds>(context) {

    override fun failure(restError: APIError) {
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }

    override fun onFailure(call: Call<APITagIds>, t: Throwable) {
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun success(apijsonResponse: APITagIds, headers: Headers, responseCode: Int) {
        if (apijsonResponse.code == 200) {
            // Existing synced links are dropped first, so the returned list replaces them
            // entirely; a null or empty tag_ids leaves the note with no synced tags.
            broker.noteDataHelper!!.dissociateAllSyncedAssociations(zNote.id.toLong())
            if (apijsonResponse.tag_ids != null && apijsonResponse.tag_ids.isNotEmpty()) {
                for (i in apijsonResponse.tag_ids) {
                    val apiTag = APITag()
                    apiTag.tag_id = i
                    var zTag = broker.noteDataHelper!!.getTagForRemoteId(apiTag.tag_id)
                    if (zTag == null) {
                        // Creates a local tag only when no tag matches this remote id, built from
                        // an APITag carrying just that id.
                        zTag = broker.cloudBroker?.cloudBrokerHelper?.createTag(apiTag)
                    }
                    broker.noteDataHelper!!.associateTagWithNote(zTag!!.id.toLong(), zNote.id, true)
                    // Tag without a label still needs its details synced
                    if (TextUtils.isEmpty(zTag.label)) {
                        val zSync = ZSyncCapsule()
                        zSync.syncType = 10004
                        zSync.modelId = zTag.id
                        syncHandler.addNewSyncItem(zSync)
                    }
                }
            }
            syncHandler.resume(syncItem, true)
        } else {
            // A body code other than 200 fails the sync item even though the HTTP call itself
            // succeeded.
            syncHandler.resumeWithFailure(syncItem)
        }
    }
}
