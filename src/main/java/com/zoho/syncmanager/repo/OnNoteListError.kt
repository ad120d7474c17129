package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * No retry or rethrow happens here, so a failed page is simply missing from the list.
 */
internal suspend fun onNoteListError(response: ErrorResponse) {
    // Errors while fetching a page of notes are ignored.
}
