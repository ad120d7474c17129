/*
 * Adapts a non-suspending WMSDomainResponse handler to the suspending SuccessResponse callback
 * type by calling it with only the response payload.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse

class WmsDomainSuccessCallback(
    private val successCallback: (WMSDomainResponse) -> Unit
) : suspend (SuccessResponse<WMSDomainResponse>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<WMSDomainResponse>) {
        successCallback(successResponse.response)
    }
}
