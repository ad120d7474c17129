/*
 * Unwraps a success response and hands only its response payload to the callback, dropping the
 * wrapper's other fields.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse

internal class RegisteredDeviceListSuccessHandler(
    private val successCallback: (RegisteredDeviceListResponse) -> Unit
) {
    suspend operator fun invoke(successResponse: SuccessResponse<RegisteredDeviceListResponse>) {
        successCallback(successResponse.response)
    }
}
