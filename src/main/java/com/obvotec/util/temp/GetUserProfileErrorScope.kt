/*
 * Reports a profile error's code and message to the callback; a null code or message suppresses
 * the report.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun getUserProfileErrorScope(apiUtilCallback: APIUtil.APIUtilAdapter, errorResponse: ErrorResponse) {
    errorResponse.code?.let {
        errorResponse.message?.let { message -> apiUtilCallback.onFailure(it, message) }
    }
}
