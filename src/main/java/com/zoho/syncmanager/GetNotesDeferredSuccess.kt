/*
 * Takes only the response payload, a NoteCardListResponse, out of the SuccessResponse and passes
 * it to a stored suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal class GetNotesDeferredSuccess(private val successCallback: suspend (NoteCardListResponse) -> Unit) {
    suspend operator fun invoke(response: SuccessResponse<NoteCardListResponse>) {
        successCallback(response.response)
    }
}
