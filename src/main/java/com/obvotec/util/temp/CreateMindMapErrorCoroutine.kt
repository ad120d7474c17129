/*
 * Passes a failed response's code to the adapter's onFailure, using -1 when the code is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun createMindMapErrorCoroutine(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    it: ErrorResponse
) {
    apiUtilCallback.onFailure(it.code ?: -1)
}
