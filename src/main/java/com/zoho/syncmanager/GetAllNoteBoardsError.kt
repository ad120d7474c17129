/*
 * Forwards an ErrorResponse unchanged to a suspending callback and waits for it before returning.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun getAllNoteBoardsError(
    response: ErrorResponse,
        errorCallback: suspend (ErrorResponse) -> Unit
) {
    errorCallback.invoke(response)
}
