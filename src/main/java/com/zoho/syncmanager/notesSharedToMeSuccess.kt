/*
 * Unwraps the NoteCardListResponse from its SuccessResponse and gives the callback only that inner
 * value.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal fun notesSharedToMeSuccess(
    response: SuccessResponse<NoteCardListResponse>,
    successCallback: (NoteCardListResponse) -> Unit
) {
    // Other fields of the wrapper are not passed on.
    successCallback.invoke(response.response)
}
