/*
 * Forwards each ErrorResponse to a non-suspending callback, which, unlike most wrappers here, is
 * publicly readable.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class CreateNoteDeferredError(
    val error: (error: ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        error.invoke(response)
    }
}
