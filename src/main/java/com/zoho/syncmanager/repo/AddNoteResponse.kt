/*
 * Stores one fetched page of note cards in the caller's list.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun addNoteResponse(response: SuccessResponse<NoteCardListResponse>, offset: Int, noteList: ArrayList<NoteCardListResponse>) {
    // A page at offset 0 goes to the front of the list, and any later page is appended.
    if (offset == 0) {
        noteList.add(0, response.response)
    } else {
        noteList.add(response.response)
    }
}
