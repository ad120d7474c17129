/*
 * Delivers the finished HTML of a streaming completion to its callback, turning any exception from
 * that step into a logged failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineTextCompletionStreamCallback
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.StreamingFinalResponse

internal class TextCompletionStreamFinalNotifier(
    private val finalResponse: StreamingFinalResponse,
    private val apiCallBack: RequestOnlineTextCompletionStreamCallback
) {
    suspend operator fun invoke() {
        try {
            // A null or empty html sends nothing, neither success nor failure.
            if ((finalResponse.html?.length ?: 0) > 0) {
                apiCallBack.onFinalResponse(finalResponse.html.orEmpty())
            }
        } catch (e: Exception) {
            Log.logException(e)
            apiCallBack.onFailure(-1)
        }
    }
}
