/*
 * Forwards an ErrorResponse unchanged to a stored suspending handler, so an instance is called
 * like a function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetNoteBoardCoversError(
    private val error: suspend (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        error(response)
    }
}
