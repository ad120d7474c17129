/*
 * Unwraps a successful register-sync response and gives only its inner EventStateResponse to the
 * supplied success callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EventStateResponse

private suspend fun notifyRegisterSyncSuccess(
    response: SuccessResponse<EventStateResponse>,
    successCallback: (EventStateResponse) -> Unit
) {
    successCallback(response.response)
}
