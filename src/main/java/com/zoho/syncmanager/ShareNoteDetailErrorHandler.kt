/*
 * Hands each error response unchanged to a suspend callback, which may suspend the caller.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ShareNoteDetailErrorHandler(
    private val errorCallback: suspend (ErrorResponse) -> Unit,
) {
    suspend operator fun invoke(error: ErrorResponse) {
        errorCallback(error)
    }
}
