/*
 * Unwraps a successful register-device response and gives only its inner NetworkResponse to the
 * supplied success callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

private suspend fun notifyRegisterDeviceSuccess(
    response: SuccessResponse<NetworkResponse>,
    successCallback: (NetworkResponse) -> Unit
) {
    successCallback(response.response)
}
