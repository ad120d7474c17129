/*
 * Forwards each error response unchanged to the suspending callback supplied at construction.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ReorderNoteBoardError(private val error: suspend (ErrorResponse) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        error(response)
    }
}
