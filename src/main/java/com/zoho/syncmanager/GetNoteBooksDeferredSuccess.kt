/*
 * Takes only the response payload, a NoteBookListResponse, out of the SuccessResponse and hands it
 * to a plain, non-suspending callback. Invoke is still declared suspend.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse

internal class GetNoteBooksDeferredSuccess(
    private val successCallback: (NoteBookListResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<NoteBookListResponse>) {
        successCallback(response.response)
    }
}
