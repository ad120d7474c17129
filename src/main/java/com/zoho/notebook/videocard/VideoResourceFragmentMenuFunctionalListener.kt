/*
 * Menu listener whose Ask Zia action runs the base handler first. It then hands the fragment's
 * onAskZiaCTA a block that builds transcript text for the current video and opens the Zia
 * assistant options with it.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptPlainText
import com.zoho.notebook.interfaces.MenuFunctionalListener

class VideoResourceFragmentMenuFunctionalListener(
    private val fragment: VideoResourceFragment
) : MenuFunctionalListener() {

    override fun onAskZia() {
        super.onAskZia()
        fragment.onAskZiaCTA {
            val json = fragment.videoResource?.let {
                val htmlContent = fragment.zNoteDataHelper
                    .getStructuredContentForResource(it.id, "RICHTEXT_HTML")
                // HTML content wins even when it yields no plain text. The transcript JSON is
                // tried only when no HTML content exists, and a missing video gives an empty
                // string.
                if (htmlContent != null) {
                    htmlContent.getSmartTranscriptPlainText() ?: ""
                } else {
                    fragment.zNoteDataHelper
                        .getStructuredContentForResource(it.id, "TRANSCRIPT_JSON")
                        ?.getAudioTranscriptContent()
                        ?: ""
                }
            } ?: ""
            fragment.showZiaAssistantOptionsList(null, json, true)
        }
    }

}
