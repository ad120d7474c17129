/*
 * Forwards an error response unchanged to a plain, non-suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun tagsErrorForward(response: ErrorResponse, errorCallback: (ErrorResponse) -> kotlin.Unit) {
    errorCallback(response)
}
