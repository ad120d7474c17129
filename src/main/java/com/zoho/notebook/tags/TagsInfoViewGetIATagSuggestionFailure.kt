/*
 * Reacts to a failed tag-suggestion request in two steps: it first picks a fallback, then handles
 * the error code. When the feature flag and IA availability both hold, it calls getTagSuggestions
 * for the same text; otherwise it hides the suggestion container. Code 6502 shows the query-limit
 * alert, 1111 refreshes the token, and other codes show a generic toast. Both retries go back
 * through getIATagSuggestion, and restoreGenerateTags is passed to the token refresh as its second
 * callback.
 */
package com.zoho.notebook.tags

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.fragments.showQueryLimitExceededAlert
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils
import kotlinx.coroutines.launch

internal suspend fun TagsInfoView.handleGetTagSuggestionsFailure(englishText: String, code: Int) {
        // Both checks must pass for the fallback. The when below runs in either case, so a
        // fallback request and an alert or toast can happen together.
        if (PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.tags.suggestions") && IAUtils.isNotebookIAAvailable()
        ) {
            getTagSuggestions(englishText)
        } else {
            // UI changes launch on mainDispatcher in the view's lifecycle scope; without a
            // lifecycle owner nothing runs.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(mainDispatcher) {
                binding.tagSuggestionContainer.gone()
            }
        }
        when (code) {
            6502 -> {
                showQueryLimitExceededAlert(context as AppCompatActivity) {
                    getIATagSuggestion(englishText)
                }
            }
            1111 -> {
                // The cast throws if the view's context is not a BaseActivity.
                val activity = context as BaseActivity
                activity.refreshZiaToken(activity, {
                    getIATagSuggestion(englishText)
                }, {
                    restoreGenerateTags()
                })
            }
            else -> {
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch(mainDispatcher) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Hides the progress indicator and shows the generate-tags action again.
    internal fun TagsInfoView.restoreGenerateTags() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(mainDispatcher) {
            binding.progressDialog?.gone()
            binding.generateTags?.visible()
        }
    }
