package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

// Nothing to do once the update has gone through
private suspend fun NoteboardsFragment.onUpdateNoteBoardSuccess(response: SuccessResponse<NoteBoardModel>) {
}
