package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.response.ErrorResponse

object NoteboardsViewHolderLoadNoteboardPreview2 {
    /**
     * Errors leave the existing preview untouched.
     */
    suspend fun loadNoteboardPreview2(response: ErrorResponse) {
        // Failures are ignored; the preview is left as it is
    }
}
