/*
 * Wraps a suspending handler and forwards each ErrorResponse to it when the object is invoked.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class CreateNoteBoardError(
    private val error: suspend (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        error.invoke(response)
    }
}
