/*
 * Adapts a plain lambda into a suspend handler for SuccessResponse carrying an ExportResponse.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ExportResponse

class ExportDataSuccessCallback(private val successCallback: (successResponse: ExportResponse) -> Unit) : suspend (SuccessResponse<ExportResponse>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<ExportResponse>) {
        // The lambda gets only the response property, not the SuccessResponse wrapper around it.
        successCallback.invoke(successResponse.response)
    }
}
