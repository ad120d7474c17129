/*
 * Forwards an ErrorResponse unchanged to a stored suspending callback, so an instance is called
 * like a function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetNotebooksDeferredError(private val errorCallback: suspend (ErrorResponse) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback(response)
    }
}
