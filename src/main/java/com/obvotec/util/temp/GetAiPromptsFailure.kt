/*
 * Forwards the code of an AI prompt error response to the callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun APIUtil.Companion.getAiPromptsFailure(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    errorResponse: ErrorResponse
) {
    CoroutineScope(Dispatchers.Main).launch {
        // A missing code becomes -1, the same code the other failure paths use; a code of 401
        // passes through as 401.
        val errorCode = errorResponse.code ?: -1
        apiUtilCallback.onFailure(errorCode)
    }
}
