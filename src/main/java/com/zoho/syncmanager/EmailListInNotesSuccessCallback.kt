/*
 * Adapts a plain lambda into a suspend handler for SuccessResponse carrying an EmailListResponse.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmailListResponse

class EmailListInNotesSuccessCallback(private val successCallback: (successResponse: EmailListResponse) -> Unit) : suspend (SuccessResponse<EmailListResponse>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<EmailListResponse>) {
        // The lambda gets only the response property, not the SuccessResponse wrapper around it.
        successCallback.invoke(successResponse.response)
    }
}
