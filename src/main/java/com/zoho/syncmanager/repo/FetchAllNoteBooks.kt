/*
 * Fetches a window of notebook pages for a sync item. Five requests run in parallel on the IO
 * dispatcher, each appending into one shared list. Only after all five finish is the list handed,
 * with the starting offset, to fetchNoteBooksBatch. Any exception along the way is logged, and the
 * sync item is marked with an error code.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun SyncRepositoryImpl.fetchAllNoteBooks(
    scope: CoroutineScope,
    syncItem: SYNC_CAPSULE
) {
    try {
        val responseItemList = java.util.ArrayList<NoteBookListResponse>()
        // A negative start_index is clamped to 0, so -3 requests offsets 0, 50, 100, 150 and 200,
        // while 120 requests 120 through 320.
        val offset = if (syncItem.start_index.toInt() < 0) 0 else syncItem.start_index.toInt()
        this.addLog("SYNCKIT_LOG : : Notebook offset : $offset , progress: ${syncItem.in_progress}")
        // Five pages are fetched in parallel, each 50 notebooks apart
        listOf(
            scope.async(ioDispatcher()) { getAllNotebooksWithOffset(offset, responseItemList) },
            scope.async(ioDispatcher()) { getAllNotebooksWithOffset(offset + 50, responseItemList) },
            scope.async(ioDispatcher()) { getAllNotebooksWithOffset(offset + 100, responseItemList) },
            scope.async(ioDispatcher()) { getAllNotebooksWithOffset(offset + 150, responseItemList) },
            scope.async(ioDispatcher()) { getAllNotebooksWithOffset(offset + 200, responseItemList) }
        ).awaitAll()
        withContext(ioDispatcher()) { fetchNoteBooksBatch(scope, this@fetchAllNoteBooks, responseItemList, offset, syncItem) }
    } catch (e: Exception) {
        this.addLog("SYNCKIT_LOG : Error in getAllNoteBooks: ${e.message}")
        withContext(ioDispatcher()) { markSyncItemWithErrorCode(this@fetchAllNoteBooks, syncItem) }
    }
}
