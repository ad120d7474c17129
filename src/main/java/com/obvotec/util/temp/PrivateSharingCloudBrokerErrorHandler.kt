package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports an error response to the adapter on the main thread: code 204 is passed
 * as is, any other code is passed through, falling back to -1 when it is missing.
 */
internal suspend fun PrivateSharingCloudBroker.handleErrorResponse(response: ErrorResponse) {
    val code = response.code
    // A missing code takes the else branch and is reported as -1, so the adapter never receives
    // null from this function.
    if (code != null && code == 204) {
        withContext(Dispatchers.Main) {
            adapter?.onFailure(204)
        }
    } else {
        withContext(Dispatchers.Main) {
            adapter?.onFailure(response.code ?: -1)
        }
    }
}
