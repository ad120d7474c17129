/*
 * Forwards an ErrorResponse unchanged to the callback, which comes first in the parameters.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun onenoteMigrationStatusError(
    callback: (ErrorResponse) -> Unit,
    response: ErrorResponse
) {
    callback.invoke(response)
}
