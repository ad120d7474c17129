package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * To handle error part of updateNoteBoard
 * @param error suspending handler for the error response
 * @constructor Create UpdateNoteBoardError
 */
private class UpdateNoteBoardError(private val error: suspend (response: ErrorResponse) -> Unit) :
    suspend (ErrorResponse) -> Unit {
    /**
     * The handler here is itself suspending, so it may suspend the caller; the response is passed
     * unchanged.
     */
    override suspend fun invoke(response: ErrorResponse) {
        error(response)
    }
}
