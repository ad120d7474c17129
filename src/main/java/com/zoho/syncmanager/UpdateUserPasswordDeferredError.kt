package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * For updating user pass word error handling
 * @param errorCallback receives the error response
 * @constructor Create UpdateUserPasswordDeferredError
 */
private class UpdateUserPasswordDeferredError(private val errorCallback: (ErrorResponse) -> Unit) :
    suspend (ErrorResponse) -> Unit {
    /**
     * Relays the error response untouched; the plain callback runs synchronously within this
     * suspend call.
     */
    override suspend fun invoke(response: ErrorResponse) = errorCallback(response)
}
