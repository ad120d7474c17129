/*
 * Takes only the response payload, a NoteBookListResponse, out of the SuccessResponse and passes
 * it to a stored suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse

internal class GetNotebooksDeferredSuccess(private val successCallback: suspend (NoteBookListResponse) -> Unit) {
    suspend operator fun invoke(response: SuccessResponse<NoteBookListResponse>) {
        successCallback(response.response)
    }
}
