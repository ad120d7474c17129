/*
 * Turns a streaming-chunk callback into a suspend function value, where each chunk starts a new
 * main-dispatcher coroutine that hands it to TextCompletionStreamDispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineTextCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TextCompletionStreamChunkLauncher(
    private val scope: CoroutineScope,
    private val util: IAApiUtil,
    private val apiCallBack: RequestOnlineTextCompletionStreamCallback
) : suspend (StreamingChunkResponse) -> Unit {
    override suspend operator fun invoke(response: StreamingChunkResponse) {
        // Returns before the chunk is delivered.
        scope.launch(Dispatchers.Main) { TextCompletionStreamDispatcher(util, apiCallBack, response).invoke() }
    }
}
