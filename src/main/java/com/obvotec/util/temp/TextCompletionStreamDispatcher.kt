/*
 * Wraps one streaming chunk with its callback so it can be delivered later, and invoking it passes
 * both unchanged to IAApiUtil.dispatchNotebookIAStreamingChunk.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineTextCompletionStreamCallback
import com.zoho.notebook_api_kit.response.StreamingChunkResponse

internal class TextCompletionStreamDispatcher(
    private val util: IAApiUtil,
    private val apiCallBack: RequestOnlineTextCompletionStreamCallback,
    private val chunk: StreamingChunkResponse
) {
    suspend operator fun invoke() {
        util.dispatchNotebookIAStreamingChunk(apiCallBack, chunk)
    }
}
