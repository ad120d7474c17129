package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Share detail errors are swallowed here; process always returns Unit.
 */
internal class SharedNoteShareDetailErrorProcessor {
    // No action is taken on the error.
    suspend fun process(response: ErrorResponse) = Unit
}
