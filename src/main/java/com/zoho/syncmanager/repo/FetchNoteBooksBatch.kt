/*
 * Merges the collected notebook response pages into one response and hands it to the notebook sync
 * adapter in a separate coroutine. It then either requeues the sync item for the next batch or
 * records the total count and finishes the notebook sync. The fetched count adds migrated
 * notebooks to returned notebooks across all pages.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun fetchNoteBooksBatch(
    scope: CoroutineScope,
    impl: SyncRepositoryImpl,
    noteBooklistWithOffset: ArrayList<NoteBookListResponse>,
    offset: Int,
    syncItem: SYNC_CAPSULE,
){
    var finallistResponse : NoteBookListResponse?  = null
    val noteBookList : ArrayList<ZNNotebook> = arrayListOf()
    // Includes migrated notebooks as well as returned ones, so a batch can reach 250 even when
    // fewer notebooks are passed to the adapter.
    var notebookListFetchedFromApi = 0
    noteBooklistWithOffset.forEach {
        noteBookList.addAll(it.znNotebooks?: listOf())
        notebookListFetchedFromApi += it.migrated_notebooks?:0
        notebookListFetchedFromApi += it.znNotebooks?.size?:0
    }
    finallistResponse = NoteBookListResponse().apply { this.znNotebooks = noteBookList }
    // The adapter call is launched and not awaited, so the batch check below runs while the
    // adapter processes the merged list.
    scope.launch(ioDispatcher()){
        handleNoteBookListSuccess(impl, syncItem, finallistResponse)
    }


    impl.addLog("SYNCKIT_LOG : :getAllNoteBooks fetched size : ${noteBookList.size}")

    // A full batch of 250 means more notebooks may follow
    if(notebookListFetchedFromApi == 250){
        impl.addLog("SYNCKIT_LOG : :getAllNoteBooks next batch fetch ")
        // Example: offset 0 with 250 counted stores startIndex 250, clears inProgress and resets
        // attempted, so the item is picked up again for the next batch.
        val newSyncItem = (syncItem.updateSyncItemData(inProgress = false, startIndex = (offset + 250).toLong(), attempted = 0L))
        impl.updateSyncItemSuspended(newSyncItem)
    } else {
        // Nothing fetched past the first batch: the count equals the offset
        val count: Int =
            if(offset != 0 && notebookListFetchedFromApi == 0){
                offset
            } else {
                // Example: offset 250 with 120 counted gives a total of 370.
                offset + notebookListFetchedFromApi
            }
        impl.addLog("SYNCKIT_LOG : : Total Notebooks Count: $count")
        // Stores the count, sets the fetched flag and deletes the sync item, which ends the
        // notebook sync.
        withContext(ioDispatcher()){
            finishNoteBookSync(impl, count, syncItem)
        }
    }
}
