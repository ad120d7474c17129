/*
 * Forwards an ErrorResponse unchanged to the suspending error callback it is given.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun notesInsideCollectionSharedToMeError(
    response: ErrorResponse,
    error: suspend (ErrorResponse) -> Unit
) {
    error.invoke(response)
}
