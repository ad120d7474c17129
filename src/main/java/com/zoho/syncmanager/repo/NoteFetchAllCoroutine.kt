/*
 * Flattens a page of fetched note-card responses and hands the cards to the note-card sync adapter
 * in chunks of 50, each chunk on its own IO coroutine. It then either moves the sync item's start
 * index forward by 250 to request another page, or records the total note count and finishes. The
 * count that decides this adds each response's card-list size to its migrated count. Chunk
 * coroutines are launched in the given scope and not awaited, so the bookkeeping after the loop
 * can run before they finish.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.getCurrentTimeMillis
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SyncRepositoryImpl.noteFetchAllCoroutine(scope: CoroutineScope,noteList: ArrayList<NoteCardListResponse>,offset: Int,syncItem: SYNC_CAPSULE){
    // After iterating all the offset inserting notes into table
    var notesToBeFetched: Int = 0
    val notesG = noteList.flatMap { it.noteCardList ?: emptyList() }
    for (n in noteList) {
        if(n.migrated_notecards != null){
            val notesMigrated = n.migrated_notecards
            val notesM = if(notesMigrated != 0) notesMigrated else 0
            notesToBeFetched += notesM ?: 0
        }
        notesToBeFetched += (n.noteCardList?.size ?: emptyList<Nothing>().size)
    }
    addLog("SYNCKIT_LOG : getAllNotes After Execution, Notes Size: ${notesG.size} ${getCurrentTimeMillis()}")
    // Split the list into chunks of a maximum size
    val maxNotesPerChunk = 50
    // For example, 120 cards give chunks of 50, 50 and 20.
    val computedList: List<List<ZNNoteCard>> = notesG.chunked(maxNotesPerChunk)
    computedList.forEachIndexed { index, chunk ->
        val numRequest = NoteCardListResponse().apply{
            noteCardList =chunk.toMutableList()
        }
        scope.launch(ioDispatcher()){
            var syncItem = syncItem
            if(offset == 0){
                // On the first page (offset 0), each chunk sends a copy of the item with remote
                // priority; the change stays local to that coroutine.
                syncItem = syncItem.updateSyncItemData(
                    priority = DbUtil.Priority.REMOTE.level.toLong()
                
                )
            }
            val ncsi = syncAdapter.noteCardSyncAdapter()
            ncsi.noteCardFetchedSuccess(syncItem,numRequest)

            // Short pause between chunks, skipped after the last one
            if (index < computedList.size - 1) {
                delay(10)
            }
        }
    }

    // A count of 250 or more is treated as a full page: for offset 0 the item is saved with
    // startIndex 250 and inProgress and errorCode reset.
    if (notesToBeFetched >= 250){
        addLog("SYNCKIT_LOG :getAllNotes next batch fetch ")
        // To Update Offset Value For Next Request
        val syncItem = syncItem.updateSyncItemData(
            inProgress = false,
            startIndex = (offset+250).toLong(),
            errorCode = 0
        
        )
        updateSyncItemSuspended(syncItem)
    }  else {
        // An empty page after earlier ones means the previous page ended the list, so the total is
        // the offset itself.
        val notesCount = if(offset != 0 && notesToBeFetched == 0)
            offset
        else
            offset + notesToBeFetched
        // For example, offset 250 with 40 counted stores 290, while offset 500 with 0 counted
        // stores 500.
        addLog("SYNCKIT_LOG : : Total Notes Count: $notesCount")
        // Stores the count under notes_count, sets NOTE_API_FETCHED and deletes the original sync
        // item.
        withContext(ioDispatcher()){
            val preference = DbUtil.syncPreferenceModel(
                key ="notes_count",
                offset = 0,
                value = notesCount.toString(),
            )
            insertSyncPreference(preference)
            updateSyncPreference("NOTE_API_FETCHED",true)
            deleteSyncItem(syncItem)
        }
    }
}
