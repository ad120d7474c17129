/*
 * Forwards an ErrorResponse unchanged to the callback given as the first parameter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun planDetailError(
    callback: (ErrorResponse) -> Unit,
    response: ErrorResponse
) {
    callback.invoke(response)
}
