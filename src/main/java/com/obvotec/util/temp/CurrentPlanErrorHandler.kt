/*
 * Forwards a current-plan error response's code to the callback's onFailure, using -1 when the
 * code is absent.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun APIUtil.currentPlanErrorHandler(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    response: ErrorResponse
) {
    val code = response.code ?: -1
    apiUtilCallback.onFailure(code)
}
