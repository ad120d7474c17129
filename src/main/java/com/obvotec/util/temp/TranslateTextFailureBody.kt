/*
 * Reports a translate-text error to a callback that cannot be null, using -1 when the error has no
 * code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun translateTextFailureBody(callback: APIUtilCallbackImpl, errorResponse: ErrorResponse) {
    callback.onFailure(errorResponse.code ?: -1)
}
