/*
 * Continues fetching notes at offset plus 150 (0 becomes 150) into the same shared list.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun getAllNotesResult4(impl: SyncRepositoryImpl, offset: Int, noteList: ArrayList<NoteCardListResponse>) {
    impl.getAllNotesWithOffset(offset + 150, noteList)
}
