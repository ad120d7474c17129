package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Search failure does nothing, and any progress dialog stays up.
 */
internal suspend fun BoardlistActivity.searchNoteInBoardListError(response: ErrorResponse){
    
}
