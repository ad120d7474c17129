/*
 * Streams an assistant reply into IAActivity. Each chunk is appended to the shared builder, and
 * the whole text so far is pushed to the flow. The final text ends the stream together with
 * updateQueryLimit. Both failure overloads send the code to the activity's failure handler,
 * flagged as streaming.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import kotlinx.coroutines.flow.MutableStateFlow

class IAActivityChatCompletionCallback(
    private val accumulatedText: StringBuilder,
    private val iaActivity: IAActivity,
    private val streamingFlow: MutableStateFlow<String>,
    private val updateQueryLimit: () -> Unit,
    private val assistantQuery: String
): APIUtilCallbackImpl() {
    override fun onChunk(chunkText: String) {
        // The full text is re-sent on every chunk, so chunks "Hel" then "lo" emit "Hel" and then
        // "Hello".
        accumulatedText.append(chunkText)
        iaActivity.updateStreamingChunk(streamingFlow, accumulatedText.toString())
    }

    override fun onFinalResponse(finalText: String) {
        // The final state takes finalText from the server rather than the accumulated builder.
        iaActivity.updateStreamingFinalState(finalText, updateQueryLimit, streamingFlow)
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        iaActivity.handleAssistantApiFailure(code, assistantQuery = assistantQuery, updateQueryLimit = updateQueryLimit, isStreaming = true)
    }

    override fun onFailure(code: Int, message: String) {
        super.onFailure(code, message)
        iaActivity.handleAssistantApiFailure(code, message, assistantQuery, updateQueryLimit, true)
    }
}
