/*
 * Reports a transcript language failure code to an optional callback and does nothing when it is
 * null.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class TranscriptLanguageFailureReporter(
    private val impl: APIUtilCallbackImpl?,
    private val errorResponse: ErrorResponse
) {
    suspend fun report() {
        // A null code is sent as -1.
        impl?.onFailure(errorResponse.code ?: -1)
    }
}
