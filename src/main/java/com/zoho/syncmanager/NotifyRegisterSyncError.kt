/*
 * Passes a register-sync error response unchanged to the supplied error callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

private suspend fun notifyRegisterSyncError(
    response: ErrorResponse,
    errorCallback: (ErrorResponse) -> Unit
) {
    errorCallback(response)
}
