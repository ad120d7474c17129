/*
 * Reports a failed search to the callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchResourcesFailure(callback: APIUtil.APIUtilAdapter,errorResponse: ErrorResponse){
        withContext(Dispatchers.Main) {
            // Falls back to -1 when the error response has no code.
            callback.onFailure(errorResponse.code ?: -1)
        }
    }
