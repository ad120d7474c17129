/*
 * Holds one streamed chunk and its callback. When run, it gives both to the util's
 * dispatchNotebookIAStreamingChunk, and the handler runs it on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineChatCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingChunkResponse

internal class StreamChunkDispatcher(
    private val util: IAApiUtil,
    private val apiCallBack: RequestOnlineChatCompletionStreamCallback,
    private val chunk: StreamingChunkResponse
) {
    fun run() {
        util.dispatchNotebookIAStreamingChunk(apiCallBack, chunk)
    }
}
