/*
 * Asks for a list-choice answer through the one-shot generation call, with ListChoiceCallback
 * handling the result and requestTextOrFallback as the fallback.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.activities.IAActivity.IAModel
import com.zoho.notebook.nb_core.utils.NetworkUtil

internal class ListChoiceAction(
    private val activity: IAActivity,
    private val assistantQuery: String,
    private val updateQueryLimit: () -> Unit
) {
    suspend operator fun invoke() {
        val finalSuccess = ListChoiceCallback(activity, assistantQuery)
        val finalCheck = { requestTextOrFallback(activity, assistantQuery, updateQueryLimit) }
        activity.generateContentFromGemini (
            userQuery = assistantQuery,
            assistantAction = "list_choice",
            callback = finalSuccess,
            finalCheck = finalCheck
        )

    }

    /**
     * The action parameter carries the query text and is sent as assistantQuery. When online, the
     * request goes to the text completion API with category "list_choice" and a RESPONSE_LIST
     * result type; otherwise showGeminiFallbackFailureAndFinish is called. Unlike the other
     * actions, this fallback is not wrapped in runOnUiThread.
     */
    private fun requestTextOrFallback(activity: IAActivity, action: String, updateQueryLimit: () -> Unit) {
        if (!NetworkUtil.isOnline()){
            activity.showGeminiFallbackFailureAndFinish(
                "Failed to Generate On Device AI Content"
            )
        }else {
            activity.requestOnlineTextCompletion(
                assistantQuery = action,
                messageCategory = "list_choice",
                responseType = IAModel.Type.RESPONSE_LIST,
                updateQueryState = updateQueryLimit
            )
        }
    }



}
