/*
 * Reads an IAResponse from an untyped response and shows its tags as suggestions, or hides the
 * suggestion container.
 */
package com.zoho.notebook.tags

import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_sync.sync.models.IAResponse

internal fun TagsInfoView.showIATagSuggestion(responseObject: Any?) {
    // A null or non-IAResponse argument leaves tags null, which takes the hide branch.
    val iaResponse = responseObject as? IAResponse
    val tags = iaResponse?.tags
    if (!tags.isNullOrEmpty()) {
        suggestedTags = ArrayList(tags)
        showSuggestedTags()
    } else {
        binding.tagSuggestionContainer.gone()
    }
}
