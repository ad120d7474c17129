package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

/**
 * Fetches note groups at the given offset (no additional offset added).
 *
 * This is a convenience wrapper for getAllNoteGroupsWithOffset() without any offset adjustment.
 *
 * @param offset The offset to fetch from
 * @param noteArrayList The ArrayList to accumulate note group responses
 */
internal suspend fun SyncRepositoryImpl.fetchNoteGroupsAtOffset(offset: Int, noteArrayList: ArrayList<NoteCardListResponse>) {
    // This is the base slot of the 250 window; the sibling helpers add 50 to 200, and all append
    // into the same list.
    getAllNoteGroupsWithOffset(offset, noteArrayList)
}
