/*
 * Handles the list-choice generation result the same way as the default callback, but the added
 * entry is typed RESPONSE_LIST and its response is flagged isList.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.activities.IAActivity.GenerateContentResponseAdapter
import com.zoho.notebook.activities.IAActivity.IAModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse

internal class ListChoiceCallback(
    private val activity: IAActivity,
    private val assistantQuery: String
) : APIUtilCallbackImpl() {

    /**
     * Base failure handling runs on the calling thread; only the removal of the loading entry, the
     * toast and the log are posted to the UI thread.
     */
    override fun onFailure(code: Int) {
        super.onFailure(code)
        activity.runOnUiThread { showFailure(activity) }
    }

    override fun onSuccess(any: Any?) {
        if (any is GenerateContentResponseAdapter) {
            activity.removeLoadingModel()
            // The ```html marker is removed before bare ``` fences, so "```html<ul>..</ul>```"
            // ends as "<ul>..</ul>"; a null text yields a null response.
            activity.queriesList.add(
                IAModel(
                    IAModel.Type.RESPONSE_LIST,
                    assistantQuery,
                    IAResponse(
                        isList = true,
                        response = any.text?.replace("```html", "")?.replace(
                            "```", ""
                        )
                    )
                )
            )
        }
    }

    private fun showFailure(activity: IAActivity) {
        activity.removeLoadingModel()
        with(KtExtensions) { activity.toast(R.string.something_went_wrong) }
        Log.e("GeminiAiLogs", "Error generating content on Gemini")
    }
}
