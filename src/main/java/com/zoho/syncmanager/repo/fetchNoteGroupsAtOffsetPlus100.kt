package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

/**
 * Fetches note groups at offset + 100.
 *
 * @param offset The base offset
 * @param noteArrayList The ArrayList to accumulate note group responses
 */
internal suspend fun SyncRepositoryImpl.fetchNoteGroupsAtOffsetPlus100(offset: Int, noteArrayList: ArrayList<NoteCardListResponse>) {
    // Third 50 step of the 250 window; results are appended to the shared list.
    getAllNoteGroupsWithOffset(offset + 100, noteArrayList)
}
