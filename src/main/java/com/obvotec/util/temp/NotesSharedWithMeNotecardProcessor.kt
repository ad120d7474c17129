/*
 * Turns a successful page of shared notecards into local notes and note groups, and hands them to
 * the adapter on the main thread. It first moves the notebook's stored offset forward, then stores
 * each card through the broker and looks up the local object it produced. Collections become
 * groups. Plain notes are listed, and a note with a parent group also adds a one-note copy of that
 * group. Any response code other than 200 or 201 reports failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun notesSharedWithMeNotecardProcessor(
    response: SuccessResponse<NoteCardListResponse>,
    notebook: ZNotebook,
    broker: PrivateSharingCloudBroker,
    scope: CoroutineScope,
    adapter: CloudAdapter?
) {
    if (response.response.code == 200 || response.response.code == 201) {
        val notecards = response.response.resources
        if (!notecards.isNullOrEmpty()) {
            // The next offset counts both the returned and the migrated cards: a stored offset of
            // 30 with 30 cards and 2 migrated gives 62, and a negative stored offset counts as 0.
            val offset = notebook.noteOffset.coerceAtLeast(0) + notecards.size + (response.response.migrated_notecards ?: 0)
            broker.noteDataHelper?.updateNoteOffsetForNotebook(notebook.id, offset)
            val groupList = mutableListOf<ZNoteGroup>()
            val noteList = mutableListOf<ZNote>()
            notecards.forEach { it ->
                // Convert the API kit model to the sync model through its JSON form
                val apiNoteCard = broker.gson.fromJson(Json.encodeToString(it), APINoteCard::class.java)
                // Each card is tied to the requested notebook's remote id before it is stored.
                apiNoteCard.notebook_id = notebook.remoteId
                val zoId = broker.processApiNotecard(apiNoteCard)
                // A non-positive id means no local object came from the card, so the card is
                // skipped.
                if (zoId > 0L) {
                    // A card is treated as a collection if either its resource type or its own
                    // check says so.
                    if (apiNoteCard.resource_type == "COLLECTION" || apiNoteCard.isCollection()) {
                        broker.noteDataHelper?.getNoteGroupForId(zoId)?.also{
                            it.isShowDummyGroupSnap = false
                            it.isShouldInvalidateCache = true
                            groupList.add(it)
                        }
                    } else {
                        broker.noteDataHelper?.getNoteForId(zoId)?.also { note ->
                            val parent = note.zNoteGroup
                                ?: (if (note.notegroupId != null) broker.noteDataHelper?.getNoteGroupForId(note.notegroupId.toLong()) else null)
                            if (parent != null) {
                                // The flags and the single-note list are set on a clone of the
                                // parent, and that clone is what goes to the adapter.
                                val group = parent.clone() as ZNoteGroup
                                group.isShowDummyGroupSnap = false
                                group.isShouldInvalidateCache = true
                                group.notes = arrayListOf(note)
                                groupList.add(group)
                            }
                            // Every resolved note is listed, whether or not it has a parent group.
                            noteList.add(note)
                        }
                    }
                }
            }
            // If no card resolved to a note or a group, the adapter gets no callback for this
            // page.
            if (groupList.isNotEmpty() || noteList.isNotEmpty()) {
                scope.launch(Dispatchers.Main) {
                    notifyShareBatchFetch(adapter, ArrayList(noteList), ArrayList(groupList))
                }
            }
        } else {
            // A null or empty resource list is reported as an empty batch, and the stored offset
            // is left unchanged.
            scope.launch(Dispatchers.Main) {
                notesSharedWithMeEmptyBatchFetch(adapter)
            }
        }
    } else {
        broker.adapter?.onFailure(null)
    }
}
