/*
 * Passes an upload error response unchanged to the given error callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun handleUploadFileUsingUdsDeferredError(
    response: ErrorResponse,
    errorCallback: (ErrorResponse) -> Unit,
) {
    errorCallback(response)
}
