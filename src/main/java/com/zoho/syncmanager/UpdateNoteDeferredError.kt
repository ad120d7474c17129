package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Handle error part of update note
 * @param error receives the error response
 * @constructor Create UpdateNoteDeferredError
 */
private class UpdateNoteDeferredError(private val error: (response: ErrorResponse) -> Unit) :
    suspend (ErrorResponse) -> Unit {
    /**
     * Forwards the error as is; the callback is plain, so it cannot suspend.
     */
    override suspend fun invoke(listResponse: ErrorResponse) {
        error(listResponse)
    }

}
