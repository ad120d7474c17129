/*
 * Receives each streaming chunk and schedules its delivery on the main dispatcher of the given
 * scope, through a new dispatcher object for every chunk.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineChatCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamChunkHandler(
    private val scope: CoroutineScope,
    private val util: IAApiUtil,
    private val apiCallBack: RequestOnlineChatCompletionStreamCallback
) {
    operator fun invoke(response: StreamingChunkResponse) {
        // A new coroutine is launched for each chunk, and invoke returns before that chunk is
        // delivered.
        scope.launch(Dispatchers.Main) {
            StreamChunkDispatcher(util, apiCallBack, response).run()
        }
    }
}
