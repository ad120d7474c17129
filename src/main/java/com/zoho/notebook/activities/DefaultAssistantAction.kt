/*
 * Runs a default assistant request, choosing between a streaming and a one-shot generation call by
 * passing the raw action to shouldUseStreaming. Both paths share one fallback, finalCheck. It
 * posts to the UI thread, clears loading and streaming state, and then shows a no-internet failure
 * or repeats the query and payload against the online chat API. The one-shot path reports its
 * result through DefaultAssistantCallback. The streaming path reports through
 * updateStreamingFinalState with the flow returned by addStreamingModel.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.flow.MutableStateFlow

internal class DefaultAssistantAction(
    private val action: String?,
    private val activity: IAActivity,
    private val assistantQuery: String,
    private val chatPayload: Content,
    private val updateQueryLimit: () -> Unit
) {
    suspend operator fun invoke() {
        // Use this query for API calls
        val updatedQuery = assistantQuery
        
        val finalCheck = {
            activity.runOnUiThread {
                activity.clearLoadingAndStreamingState()
                if (!NetworkUtil.isOnline()) {
                    activity.showGeminiFallbackFailureAndFinish(
                        "Failed to Generate On Device AI Content - No Internet"
                    )
                } else {
                    // When action is null, the category is resolved from the activity's current
                    // mAssistantAction value, so a null action still maps to a category for the
                    // online request.
                    val currentAction = activity.currentAssistantAction(
                        action ?: activity.mAssistantAction.value
                    )
                    // Streaming is decided again on the resolved category, which can differ from
                    // the earlier check on the raw, possibly null action.
                    if (IAActivity.shouldUseStreaming(currentAction)) {
                        activity.requestOnlineChatCompletionStream(
                            assistant = assistantQuery,
                            payload = chatPayload,
                            messageCategory = currentAction,
                            updateQueryState = updateQueryLimit
                        )
                    } else {
                        activity.requestOnlineChatCompletion(
                            assistant = assistantQuery,
                            payload = chatPayload,
                            messageCategory = currentAction,
                            updateQueryState = updateQueryLimit
                        )
                    }
                }
            }
        }
        if (IAActivity.shouldUseStreaming(action)) {
            val streamingFlow = activity.addStreamingModel(updatedQuery)
            // Pass null when no action is set
            val actionForStreaming = if (action.isNullOrEmpty()) null else action
            val updateCheck = { streamResponseText: String ->
                finishStreaming(activity, updateQueryLimit, streamingFlow, streamResponseText)
            }
            activity.generateContentStreamFromGemini(
                updatedQuery,
                actionForStreaming,
                streamingFlow,
                updateCheck,
                finalCheck
            )
        } else {
            val finalSuccess = DefaultAssistantCallback(activity, assistantQuery)
            activity.generateContentFromGemini (
                userQuery = updatedQuery,
                assistantAction = action,
                callback = finalSuccess,
                finalCheck = finalCheck
            )
        }
    }

    private fun finishStreaming(activity: IAActivity, updateQueryLimit: () -> Unit, streamingFlow: MutableStateFlow<String>, streamResponseText: String) {
        activity.updateStreamingFinalState(streamResponseText, updateQueryLimit, streamingFlow)
    }
}
