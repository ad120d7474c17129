package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

/**
 * Fetches note groups at offset + 200.
 *
 * @param offset The base offset
 * @param noteArrayList The ArrayList to accumulate note group responses
 */
internal suspend fun SyncRepositoryImpl.fetchNoteGroupsAtOffsetPlus200(offset: Int, noteArrayList: ArrayList<NoteCardListResponse>) {
    // Last 50 step, so offsets up to offset + 249 are covered before the next batch.
    getAllNoteGroupsWithOffset(offset + 200, noteArrayList)
}
