/*
 * Forwards an ErrorResponse unchanged to a plain, non-suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun getAllCoversDeferredError(
    response: ErrorResponse,
    errorCallback: (ErrorResponse) -> Unit
) {
    errorCallback(response)
}
