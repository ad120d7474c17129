/*
 * Wraps one of two fragment actions as a no-argument function, picked by classId. For 0, it
 * gathers transcript plain text for the current video, preferring the rich-text HTML content and
 * falling back to the transcript JSON, then opens the Zia assistant options with that text. Any
 * other value returns the result of initTranscriptAction.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptPlainText

class VideoResourceFragmentFunction0(val fragment: VideoResourceFragment, val classId: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // 0=onAskZia, 1=initTranscriptAction
        return when (classId) {
            0 -> {
                val json: String = fragment.videoResource?.let {
                    val htmlContent = fragment.zNoteDataHelper
                        .getStructuredContentForResource(it.id, "RICHTEXT_HTML")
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
                // Returns Unit so this branch also fits the Any? result.
                Unit
            }
            else -> fragment.initTranscriptAction()
        }
    }
}
