/*
 * Requests AI prompts through the sync manager and routes the result to APIUtil's success or
 * failure handler. If the request call itself throws, the exception is logged and
 * APIUtil.getAiPromptsError runs on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun APIUtil.getAiPromptsWork(apiUtilCallback: APIUtil.APIUtilAdapter) {
    try {
        zUiSyncUseCase.syncManager.getAIPromptsDeferred(
            { success -> APIUtil.getAiPrompts(apiUtilCallback, success) },
            { errorResponse -> APIUtil.getAiPromptsFailure(apiUtilCallback, errorResponse) }
        )
    } catch (e: Exception) {
        Log.logException(e)
        // Report the failure to the callback on the main thread
        CoroutineScope(Dispatchers.Main).let { scope ->
            scope.launch {
                APIUtil.getAiPromptsError(apiUtilCallback)
            }
        }
    }
}
