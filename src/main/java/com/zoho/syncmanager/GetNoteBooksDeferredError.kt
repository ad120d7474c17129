/*
 * Passes an ErrorResponse to a plain, non-suspending callback, though invoke is declared suspend
 * and needs a coroutine.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetNoteBooksDeferredError(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback(response)
    }
}
