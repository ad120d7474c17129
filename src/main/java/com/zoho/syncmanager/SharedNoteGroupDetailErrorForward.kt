/*
 * Passes an error response unchanged to a suspending callback, calling it exactly once.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun sharedNoteGroupDetailErrorForward(
    response: ErrorResponse,
    errorCallback: suspend (ErrorResponse) -> Unit
) {
    errorCallback(response)
}
