/*
 * Forwards an ErrorResponse unchanged to a suspending error callback and waits for it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

private suspend fun reportDeferredDownloadError(
        response: ErrorResponse,
    error: suspend (ErrorResponse) -> Unit
) {
    error.invoke(response)
}
