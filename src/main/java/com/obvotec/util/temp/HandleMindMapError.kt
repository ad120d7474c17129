/*
 * Forwards a mind-map request's failure code to the callback on the main thread; a missing code
 * becomes -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleMindMapError(response: ErrorResponse, callback: APIUtil.APIUtilAdapter) {
    withContext(Dispatchers.Main) {
        val code = response.code ?: -1
        // "No content" is reported as not found
        if (code == 204) {
            callback.onFailure(404)
        } else {
            callback.onFailure(code)
        }
    }
}
