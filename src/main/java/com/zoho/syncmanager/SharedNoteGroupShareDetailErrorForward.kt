/*
 * Hands an error response unchanged to a plain, non-suspending callback, calling it once.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun sharedNoteGroupShareDetailErrorForward(response: ErrorResponse, errorCallback: (ErrorResponse) -> kotlin.Unit) {
    errorCallback(response)
}
