/*
 * Fetches notes starting 100 after the given offset, passing noteList through to
 * getAllNotesWithOffset.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun SyncRepositoryImpl.notesOffsetFetchNext100(offset: Int,noteList: ArrayList<NoteCardListResponse>) {
    val offsetValue = offset + 100
    getAllNotesWithOffset(offsetValue, noteList)
}
