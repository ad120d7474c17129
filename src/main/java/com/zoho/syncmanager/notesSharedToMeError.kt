/*
 * Hands an ErrorResponse straight to a plain, non-suspending error callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun notesSharedToMeError(
    response: ErrorResponse,
    errorCallback: (ErrorResponse) -> Unit
) {
    errorCallback.invoke(response)
}
