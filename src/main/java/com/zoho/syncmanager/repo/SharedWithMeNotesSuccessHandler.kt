/*
 * Handles one fetched page of note cards. The adapter receives the page first. The success handler
 * then gets either the same sync item or a copy advanced to the next page offset.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedWithMeNotesSuccessHandler (
    private val repo:ZNoteSyncRepoImpl,
    private val success: SuccessHandler,
    private val syncItem : SYNC_CAPSULE,
    private val offset:Int
): suspend (SuccessResponse<NoteCardListResponse>) -> Unit {
    override suspend fun invoke(res: SuccessResponse<NoteCardListResponse>) {
        val response = res.response
        // Page size is fixed at 30, so an offset of 30 gives a nextOffset of 60, held as a Long
        // for startIndex.
        val limit = 30
        val nextOffset = offset.toLong() + limit
        repo.syncAdapter.noteCardSyncAdapter().resourceFetchedSuccess(response)
        // A full page means more results may follow, so continue from the next offset
        if (response.resources.isNullOrEmpty().not() && response.resources?.size == limit) {
            val newSyncItem = syncItem.updateSyncItemData(startIndex = nextOffset)
            success(newSyncItem)
        } else {
            success(syncItem)
        }
    }

}
