package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Error handler for share detail requests; any ErrorResponse is ignored.
 */
internal class SharedNoteShareDetailErrorHandler {
    // No action is taken on the error.
    suspend fun handle(response: ErrorResponse) = Unit
}
