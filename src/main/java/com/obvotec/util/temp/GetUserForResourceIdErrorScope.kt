/*
 * Forwards an error's code and message to the callback's failure handler; if either is null,
 * nothing is reported.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun getUserForIdErrorScope(apiUtilCallback: APIUtil.APIUtilAdapter, errorResponse: ErrorResponse) {
    errorResponse.code?.let {
        errorResponse.message?.let { message -> apiUtilCallback.onFailure(it, message) }
    }
}
