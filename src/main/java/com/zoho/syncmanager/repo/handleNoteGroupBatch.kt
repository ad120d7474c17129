package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.getCurrentTimeMillis
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles a batch of NoteGroup objects fetched from the API, paginates if needed, and updates sync state.
 *
 * Behavior:
 * - flattens batch and saves all NoteGroups
 * - requests next page via updateSyncItemSuspended(...) if batch size >= 250
 * - computes and persists total count otherwise
 *
 * @param scope CoroutineScope for launching async operations
 * @param noteCardList ArrayList of NoteCardListResponse objects
 * @param offset Pagination offset value
 * @param syncItem SYNC_CAPSULE representing current sync state
 */
internal suspend fun SyncRepositoryImpl.handleNoteGroupBatch(
    scope: CoroutineScope,
    noteCardList: ArrayList<NoteCardListResponse>,
    offset: Int,
    syncItem: SYNC_CAPSULE
) {
    // Null inner lists count as empty, so a missing page adds nothing rather than throwing.
    val arrayNoteCard = noteCardList.flatMapTo(ArrayList()) { it.noteCardList ?: emptyList() }

    addLog("SYNCKIT_LOG : getAllNoteGroups After Execution, NoteGroup Size: ${arrayNoteCard.size} ${getCurrentTimeMillis()}")
    // Wrap the flattened list and save it on the IO dispatcher
    val newCard = NoteCardListResponse().apply {
        this.noteCardList = arrayNoteCard
    }
    // The save is launched and not awaited, so the offset or count update below can be persisted
    // before the save finishes.
    scope.launch(ioDispatcher()) {
        notifyNoteGroupFetched(newCard)
    }

    // 250 matches the offset step below; a batch of exactly 250 still triggers one more fetch,
    // which may come back empty.
    if (arrayNoteCard.size >= 250) {
        addLog("SYNCKIT_LOG :getAllNoteGroups next batch fetch ")
        val nextOffset = offset + 250

        updateSyncItemSuspended(
            syncItem.updateSyncItemData(
                startIndex = nextOffset.toLong()
            
            )
        )
    } else {
        // With an empty batch at a nonzero offset the count is the offset itself: offset 500 gives
        // 500. Otherwise it is offset plus batch size, so offset 250 with 40 items gives 290.
        val totalCount = if (offset != 0 && arrayNoteCard.isEmpty()) offset else offset + arrayNoteCard.size

        addLog("SYNCKIT_LOG : : Total NoteGroups Count: $totalCount")
        // The count is written on the IO dispatcher and awaited before this function returns.
        withContext(ioDispatcher()) {
            saveNoteGroupCount(totalCount, syncItem)
        }
    }
}
