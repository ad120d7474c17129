/*
 * Turns each error response into a suspend function that starts a coroutine on the main
 * dispatcher, where a TextCompletionErrorReporter passes the error to the stream callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.TextCompletionStreamCallback
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TextCompletionErrorDispatcher(
    private val scope: CoroutineScope,
    private val apiCallBack: TextCompletionStreamCallback
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        // launch returns at once, so invoke does not wait for the report to finish.
        scope.launch(Dispatchers.Main) {
            TextCompletionErrorReporter(response, apiCallBack).report()
        }
    }
}
