/*
 * Forwards a chat-completion error to the callback, switching to the main dispatcher of the given
 * scope before a notifier reports it.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatCompletionErrorHandler(
    private val scope: CoroutineScope,
    private val apiCallBack: APIUtilCallbackImpl
) {
    operator fun invoke(response: ErrorResponse) {
        // Returns without waiting, and the notifier runs later.
        scope.launch(Dispatchers.Main) {
            ChatCompletionErrorNotifier(apiCallBack, response).run()
        }
    }
}
