/*
 * Passes a streaming final response's HTML to the callback. Any exception is logged and turned
 * into a failure with code -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineChatCompletionStreamCallback
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.StreamingFinalResponse

internal class StreamFinalResponseNotifier(
    private val finalResponse: StreamingFinalResponse,
    private val apiCallBack: RequestOnlineChatCompletionStreamCallback
) {
    fun run() {
        try {
            // When html is null or empty, no callback is made at all: neither a final response nor
            // a failure.
            if ((finalResponse.html?.length ?: 0) > 0) {
                apiCallBack.onFinalResponse(finalResponse.html ?: "")
            }
        } catch (ex: Exception) {
            // This also catches exceptions thrown by onFinalResponse itself.
            Log.logException(ex)
            apiCallBack.onFailure(-1)
        }
    }
}
