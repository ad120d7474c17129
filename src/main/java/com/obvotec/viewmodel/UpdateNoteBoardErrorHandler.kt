/*
 * Passes an error response on to the given callback and suspends until that callback returns.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun updateNoteBoardErrorHandler(
    error: suspend (ErrorResponse) -> Unit,
    response: ErrorResponse
) {
    error(response)
}
