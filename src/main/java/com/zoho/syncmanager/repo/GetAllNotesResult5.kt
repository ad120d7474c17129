/*
 * Continues fetching notes at offset plus 200 (0 becomes 200) into the same shared list.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun getAllNotesResult5(impl: SyncRepositoryImpl, offset: Int, noteList: ArrayList<NoteCardListResponse>) {
    impl.getAllNotesWithOffset(offset + 200, noteList)
}
