/*
 * Schedules the streamed final response onto the main dispatcher of the given scope, where a
 * notifier decides whether to pass it on to the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineChatCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamFinalResponseHandler(
    private val scope: CoroutineScope,
    private val apiCallBack: RequestOnlineChatCompletionStreamCallback
) {
    operator fun invoke(response: StreamingFinalResponse) {
        scope.launch(Dispatchers.Main) {
            // invoke returns at once, and the notifier runs when Main picks up the coroutine.
            StreamFinalResponseNotifier(finalResponse = response, apiCallBack = apiCallBack).run()
        }
    }
}
