/*
 * Turns the final-response callback of a streaming completion into a suspend function value that
 * runs TextCompletionStreamFinalNotifier on the main dispatcher within the given scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineTextCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TextCompletionStreamFinalLauncher(
    private val scope: CoroutineScope,
    private val apiCallBack: RequestOnlineTextCompletionStreamCallback
) : suspend (StreamingFinalResponse) -> Unit {
    override suspend operator fun invoke(response: StreamingFinalResponse) {
        // Returns once launched, and delivery happens later.
        scope.launch(Dispatchers.Main) { TextCompletionStreamFinalNotifier(response, apiCallBack).invoke() }
    }
}
