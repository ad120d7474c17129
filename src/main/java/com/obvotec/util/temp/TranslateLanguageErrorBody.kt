/*
 * Reports a translate-language error to the optional callback, using -1 when the error has no
 * code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun translateLanguageErrorBody(impl: APIUtilCallbackImpl?, errorResponse: ErrorResponse) {
    impl?.onFailure(errorResponse.code ?: -1)
}
