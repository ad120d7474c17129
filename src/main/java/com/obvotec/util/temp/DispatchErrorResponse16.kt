package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles the error response on the main thread.
private suspend fun PrivateSharingCloudBroker.dispatchErrorResponse(response: ErrorResponse) {
    // The adapter callbacks in handleErrorResponse run on the main dispatcher, whatever the
    // caller's thread.
    withContext(Dispatchers.Main) {
        handleErrorResponse(response)
    }
}
