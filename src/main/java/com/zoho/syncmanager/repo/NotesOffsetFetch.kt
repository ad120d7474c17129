/*
 * Fetches notes at the given offset by delegating straight to getAllNotesWithOffset.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun SyncRepositoryImpl.notesOffsetFetch(offset: Int,noteList: ArrayList<NoteCardListResponse>) {
    getAllNotesWithOffset(offset, noteList)
}
