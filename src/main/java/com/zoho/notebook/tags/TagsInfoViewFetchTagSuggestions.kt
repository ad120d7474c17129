/*
 * Shows the generate-tags button once text is ready, and a tap swaps it for the chip container and
 * progress indicator before requesting suggestions for that text.
 */
package com.zoho.notebook.tags

import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible

internal fun TagsInfoView.showTagSuggestions(englishText: String) {
        binding.progressDialog?.gone()
        binding.generateTags?.let {
            it.visible()
            // The listener captures englishText, so a later tap requests suggestions for the text
            // passed here.
            it.setOnClickListener {
                onGenerateTagsClick(englishText)
            }
        }
    }

    internal fun TagsInfoView.onGenerateTagsClick(englishText: String) {
        binding.generateTags?.gone()
        binding.tagSuggestionChipContainer.visible()
        binding.progressDialog?.visible()
        getIATagSuggestion(englishText)
    }
