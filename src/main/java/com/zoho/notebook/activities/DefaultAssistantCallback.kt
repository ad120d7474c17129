/*
 * Receives the one-shot generation result. On success it replaces the loading entry with a
 * response entry; on failure it removes the loading entry, shows a toast and writes a log line.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.activities.IAActivity.GenerateContentResponseAdapter
import com.zoho.notebook.activities.IAActivity.IAModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse

internal class DefaultAssistantCallback(
    private val activity: IAActivity,
    private val assistantQuery: String
) : APIUtilCallbackImpl() {

    /**
     * The base handler runs first on the calling thread, then the cleanup is posted to the UI
     * thread.
     */
    override fun onFailure(code: Int) {
        super.onFailure(code)
        activity.runOnUiThread { showFailure(activity) }
    }

    override fun onSuccess(any: Any?) {
        // Any other result type is ignored and leaves the loading entry in place.
        if (any is GenerateContentResponseAdapter) {
            activity.removeLoadingModel()
            // Fences are stripped in this order, so "```html<p>Hi</p>```" becomes "<p>Hi</p>";
            // stripping "```" first would leave a stray "html". A null text stays null.
            activity.queriesList.add(
                IAModel(
                    IAModel.Type.RESPONSE,
                    assistantQuery,
                    IAResponse(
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
