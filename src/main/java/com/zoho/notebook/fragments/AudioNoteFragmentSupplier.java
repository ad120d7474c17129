/*
 * Adapts three no-argument AudioNoteFragment actions to a Kotlin Function0, returning whatever the
 * selected target returns.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class AudioNoteFragmentSupplier implements Function0 {
    // Selects which fragment callback this shared function forwards to.
    public final int variant;
    public final AudioNoteFragment fragment;

    @Override
    public final Object invoke() {
        // Variant 0 calls onTranscriptRequested and 1 calls onSummaryRequested. Every other value
        // goes to the initTranscript lambda holder in the extension class.
        switch (this.variant) {
            case 0:
                return AudioNoteFragment.onTranscriptRequested(this.fragment);
            case 1:
                return AudioNoteFragment.onSummaryRequested(this.fragment);
            default:
                return AudioNoteFragmentExtensionKt$initTranscript$2.onInitTranscriptRequested(this.fragment);
        }
    }

    public AudioNoteFragmentSupplier(AudioNoteFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
