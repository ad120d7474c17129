/*
 * Menu listener that answers the Ask Zia action by giving the fragment a content builder. The
 * builder loads the audio resource's transcript as plain text and opens the assistant options list
 * with it. The source depends on the current transcript type: the smart type reads RICHTEXT_HTML
 * structured content, and every other type reads TRANSCRIPT_JSON.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.extensions.ZStructureContentExtensionKt;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.transcript.SmartTranscriptViewProvider;
import com.zoho.notebook.transcript.TranscriptType;

import kotlin.Unit;

class AudioResourceFragment$1 extends MenuFunctionalListener {
    final AudioResourceFragment audioFragment;

    public static Unit $r8$lambda$XqGZEaaS76tXRloIHkc_2Prik_8(AudioResourceFragment$1 listener) {
        return listener.buildZiaContent();
    }

    public AudioResourceFragment$1(AudioResourceFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override // com.zoho.notebook.interfaces.MenuFunctionalListener
    public void onAskZia() {
        super.onAskZia();
        // The builder is passed as a callback rather than run here, so onAskZiaCTA decides whether
        // and when the transcript is loaded.
        this.audioFragment.onAskZiaCTA(() -> buildZiaContent());
    }

    private Unit buildZiaContent() {
        // Stays empty when there is no resource or no matching structured content, so the
        // assistant list still opens, just with no text.
        String plainTextContent = "";
        if (this.audioFragment.mZResource != null) {
            if (SmartTranscriptViewProvider.getCurrentTranscriptType() == TranscriptType.SMART) {
                ZStructuredContent content2 = this.audioFragment.getZNoteDataHelper().getStructuredContentForResource(this.audioFragment.mZResource.getId(), "RICHTEXT_HTML");
                if (content2 != null) {
                    plainTextContent = ZStructureContentExtensionKt.getSmartTranscriptPlainText(content2);
                }
            } else {
                ZStructuredContent content3 = this.audioFragment.getZNoteDataHelper().getStructuredContentForResource(this.audioFragment.mZResource.getId(), "TRANSCRIPT_JSON");
                if (content3 != null) {
                    plainTextContent = ZStructureContentExtensionKt.getAudioTranscriptContent(content3);
                }
            }
        }
        // A null result from the extension helpers is turned into an empty string before it
        // reaches the options list.
        this.audioFragment.showZiaAssistantOptionsList(null, plainTextContent != null ? plainTextContent : "", true);
        return null;
    }
}
