/*
 * Turns a failure callback into a suspend function value that forwards each ErrorResponse to
 * TextCompletionFailureNotifier on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TextCompletionFailureLauncher(
    private val scope: CoroutineScope,
    private val apiCallBack: APIUtilCallbackImpl
) : suspend (ErrorResponse) -> Unit {
    override suspend operator fun invoke(response: ErrorResponse) {
        // Returns once the coroutine is launched, without waiting for the notifier to finish.
        scope.launch(Dispatchers.Main) { TextCompletionFailureNotifier(apiCallBack, response).invoke() }
    }
}
