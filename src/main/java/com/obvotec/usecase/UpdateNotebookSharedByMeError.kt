/*
 * A suspend invoke operator receives an ErrorResponse, and its body does nothing.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class UpdateNotebookSharedByMeError {
    suspend operator fun invoke(response: ErrorResponse) {
        // The error is ignored.
    }
}
