/*
 * Forwards a resource fetch error unchanged to the caller's error callback.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun onAllResourcesError(
    error: suspend (ErrorResponse) -> Unit,
    response: ErrorResponse
) {
    error(response)
}
