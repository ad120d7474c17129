/*
 * Turns a successful page of shared-collection cards into local records and hands them to the
 * adapter on the main thread. Each card is re-encoded with kotlinx serialization and decoded by
 * Gson into the sync model. It is then given parent, notebook and collection ids from the group
 * and stored through processApiNotecard. Only status 200 or 201 is handled; other codes produce no
 * callback.
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal suspend fun handleCollectionResponse(
    response: SuccessResponse<NoteCardListResponse>,
    zNoteGroup: ZNoteGroup,
    broker: PrivateSharingCloudBroker,
    scope: CoroutineScope,
    adapter: CloudAdapter?
) {
    if (response.response.code == 200 || response.response.code == 201) {
        val notecardList = response.response.resources
        // An empty or null page still notifies the adapter, with empty lists, and leaves the
        // stored offset unchanged.
        if (notecardList.isNullOrEmpty()) {
            scope.launch(Dispatchers.Main) {
                notifyShareBatchFetch(adapter, ArrayList(), ArrayList())
            }
            return
        }
        // Advance the stored offset past the fetched and migrated resources; a negative stored
        // offset was requested as 0, so it counts from 0 here too.
        val offset = (zNoteGroup.noteOffset.coerceAtLeast(0) + notecardList.size) + (response.response.migrated_resources ?: 0)
        // For example, a stored offset of -1, 30 cards and 2 migrated resources store 0 + 30 + 2 =
        // 32.
        broker.noteDataHelper?.updateNoteOffsetForNotegroup(zNoteGroup.id.toLong(), offset)
        val notebookRemoteId = zNoteGroup.notebookId?.let { nbId ->
            broker.noteDataHelper?.getRemoteIdForNotebook(nbId)
        }
        val noteList = ArrayList<ZNote>()
        val noteGroupList = ArrayList<ZNoteGroup>()
        notecardList.forEach { it ->
            val serializer = Json.serializersModule.serializer<ZNNoteCard>()
            val json = Json
            val jsonString = json.encodeToString(serializer, it)
            val niNoteCard = broker.gson.fromJson(jsonString, APINoteCard::class.java)
            // A card counts as a collection if either its flag or its resource_type says so.
            // Collections without a parent are parented to this group, and notes without a
            // collection are placed in it.
            val isCollection = niNoteCard.isCollection || niNoteCard.resource_type=="COLLECTION"
            if (isCollection && TextUtils.isEmpty(niNoteCard.parent_id)) {
                niNoteCard.parent_id = zNoteGroup.remoteId
            }
            niNoteCard.notebook_id = notebookRemoteId
            if (!isCollection && (niNoteCard.collection_id.isNullOrBlank())) {
                niNoteCard.collection_id = zNoteGroup.remoteId
            }
            // With a non-positive id from processApiNotecard the card is left out of the batch.
            val shareMetaId = broker.processApiNotecard(niNoteCard)
            if (shareMetaId > 0) {
                if (isCollection) {
                    broker.noteDataHelper?.getNoteGroupForId(shareMetaId)?.let { it ->
                        it.isShowDummyGroupSnap = false
                        noteGroupList.add(it)
                    }
                } else {
                    broker.noteDataHelper?.getNoteForId(shareMetaId)?.let { it ->
                        val clonedNoteGroup = it.zNoteGroup.clone() as ZNoteGroup
                        clonedNoteGroup.isShowDummyGroupSnap = false
                        clonedNoteGroup.isShouldInvalidateCache = true
                        val noteListLocal = ArrayList<ZNote>()
                        noteListLocal.add(it)
                        clonedNoteGroup.notes = noteListLocal
                        noteGroupList.add(clonedNoteGroup)
                    }
                }
            }
        }
        scope.launch(Dispatchers.Main) {
            notifyShareBatchFetch(adapter, noteList, noteGroupList)
        }
    }
}
