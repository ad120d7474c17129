/*
 * Handles a successful shared-by-me notes page. It hands the page to the note-card adapter, then
 * passes the sync item to the success callback, advanced when notes arrived.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.handleSharedByMeNotesSuccess(
    offset: Int,
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    response: SuccessResponse<NoteCardListResponse>
) {
    val responseData = response.response
    val totalNoteCount = responseData.noteCardList?.size ?: 0
    val totalCount = offset.toLong()
    syncAdapter.noteCardSyncAdapter().resourceFetchedSuccess(responseData)
    // A non-empty page advances the offset by the number of notes received
    if (responseData.noteCardList?.isNotEmpty() == true && responseData.noteCardList?.size == totalNoteCount)
        // For example, offset 20 with 10 notes gives startIndex 30, clears inProgress and resets
        // attempted to 0. A null or empty list sends the item on unchanged.
        success(syncItem.updateSyncItemData(inProgress = false, startIndex = totalCount+totalNoteCount, attempted = 0L))
    else
        success(syncItem)
}
