/*
 * Reports the error code to the callback, using -1 when the code is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun pushMicsLogsFailureAction(callback: APIUtil.APIUtilAdapter, response: ErrorResponse) {
    callback.onFailure(response.code ?: -1)
}
