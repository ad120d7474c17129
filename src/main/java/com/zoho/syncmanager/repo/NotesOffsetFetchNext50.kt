/*
 * Fetches notes starting 50 after the given offset, passing noteList through to
 * getAllNotesWithOffset.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun SyncRepositoryImpl.notesOffsetFetchNext50(offset: Int,noteList: ArrayList<NoteCardListResponse>) {
    val offsetValue = offset + 50
    getAllNotesWithOffset(offsetValue, noteList)
}
