/*
 * Starts an ask-with-content streaming request through the activity and wires two callbacks into
 * it. invoke registers a streaming model for the query. It then hands
 * generateContentStreamFromGemini the query, the fixed "ask_with_content" category, the returned
 * flow, the surrounding text, a completion callback and a fallback callback. The completion
 * callback passes the final text and the flow to updateStreamingFinalState. The fallback callback
 * hops to the UI thread, clears loading and streaming state, then shows a failure when offline or
 * sends the same query and payload to the online chat stream.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.flow.MutableStateFlow

internal class AskWithContentAction(
    private val activity: IAActivity,
    private val assistantQuery: String,
    private val askWithContentText: String,
    private val askChatPayload: Content,
    private val updateQueryLimit: () -> Unit
) {
    suspend operator fun invoke() {
        // Use this query for API calls
        val updatedQuery = assistantQuery
        
        // Streaming with ask with content
        val finalCheck = { launchOnUiThread(activity, assistantQuery, askChatPayload, updateQueryLimit) }
        val streamingFlow = activity.addStreamingModel(updatedQuery)
        val updateCheck = { streamResponseText: String ->
            finishStreaming(activity, updateQueryLimit, streamingFlow, streamResponseText)
        }
        activity.generateContentStreamFromGemini(
            updatedQuery,
            "ask_with_content",
            streamingFlow,
            updateCheck,
            finalCheck,
            askWithContentText
        )
    }

    private fun launchOnUiThread(activity: IAActivity, assistantQuery: String, askChatPayload: Content, updateQueryLimit: () -> Unit) {
        activity.runOnUiThread {
            clearAndRequest(activity, assistantQuery, askChatPayload, updateQueryLimit)
        }
    }

    private fun clearAndRequest(activity: IAActivity, assistantQuery: String, askChatPayload: Content, updateQueryLimit: () -> Unit) {
        activity.clearLoadingAndStreamingState()
        if (!NetworkUtil.isOnline()) {
            activity.showGeminiFallbackFailureAndFinish(
                "Failed to Generate On Device AI Content"
            )
        } else {
            activity.requestOnlineChatCompletionStream(
                assistant = assistantQuery,
                payload = askChatPayload,
                messageCategory = "ask_with_content",
                updateQueryState = updateQueryLimit
            )
        }
    }

    private fun finishStreaming(activity: IAActivity, updateQueryLimit: () -> Unit, streamingFlow: MutableStateFlow<String>, streamResponseText: String) {
        activity.updateStreamingFinalState(streamResponseText, updateQueryLimit, streamingFlow)
    }
}
