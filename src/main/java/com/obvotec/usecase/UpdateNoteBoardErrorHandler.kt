/*
 * Forwards each ErrorResponse passed to invoke, unchanged, to the suspend callback supplied at
 * construction.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class UpdateNoteBoardErrorHandler(private val error: suspend (ErrorResponse) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        error.invoke(response)
    }
}
