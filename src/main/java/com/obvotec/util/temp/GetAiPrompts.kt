/*
 * Delivers a successful AI prompt response to the callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AIPromptResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun APIUtil.Companion.getAiPrompts(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    successResponse: SuccessResponse<AIPromptResponse>
) {
    // Launching in a new scope means this function returns before the callback runs, and
    // cancelling the caller's coroutine does not cancel it.
    CoroutineScope(Dispatchers.Main).launch {
        // This throws if the response is not an AIPromptResponse.
        apiUtilCallback.onGetAIPrompts(successResponse.response)
    }
}
