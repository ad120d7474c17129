/*
 * Handles a successful reorder response only by writing a debug log line under the Noteboards tag.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse

private suspend fun NoteboardsFragment.onReorderSuccess(apiResponse: SuccessResponse<NoteBoardReorderResponse>) {
    Log.d("Noteboards","Noteboard reordered successfully")
}
