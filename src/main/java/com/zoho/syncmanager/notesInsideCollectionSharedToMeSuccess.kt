/*
 * Passes the whole SuccessResponse, not its inner NoteCardListResponse, to the suspending success
 * callback unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun notesInsideCollectionSharedToMeSuccess(
    response: SuccessResponse<NoteCardListResponse>,
    success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit
) {
    success.invoke(response)
}
