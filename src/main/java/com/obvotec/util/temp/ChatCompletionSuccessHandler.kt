/*
 * Launches a coroutine in the given scope that passes a successful chat-completion response, with
 * its action and callback, to dispatchChatCompletionSuccess.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatCompletionSuccessHandler(
    private val scope: CoroutineScope,
    private val util: IAApiUtil,
    private val safeAction: String,
    private val apiCallBack: APIUtilCallbackImpl
) {
    operator fun invoke(response: SuccessResponse<IAResponse>) {
        // No dispatcher is given, so this runs on the scope's own context, unlike the error
        // handler's main dispatcher.
        scope.launch {
            dispatchChatCompletionSuccess(util = util, action = safeAction, response = response, apiCallBack = apiCallBack)
        }
    }
}
