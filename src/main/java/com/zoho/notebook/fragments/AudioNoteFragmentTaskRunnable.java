/*
 * Gives AudioNoteFragment a single Runnable class for eight deferred actions on the fragment, the
 * one chosen at construction by variant. Each action receives only the fragment.
 */
package com.zoho.notebook.fragments;

public final class AudioNoteFragmentTaskRunnable implements Runnable {
    // Selects which fragment callback this shared task forwards to.
    public final int variant;
    public final AudioNoteFragment fragment;

    @Override
    public final void run() {
        // Variants 0 to 6 each call a static method on AudioNoteFragment. Any other value,
        // negative included, goes to AudioNoteFragmentExtensionKt.continueInitTranscript.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.refreshPlaybackUi(this.fragment);
                return;
            case 1:
                AudioNoteFragment.onPlayerPrepared(this.fragment);
                return;
            case 2:
                AudioNoteFragment.onPlaybackCompleted(this.fragment);
                return;
            case 3:
                AudioNoteFragment.showLoadingState(this.fragment);
                return;
            case 4:
                AudioNoteFragment.hideLoadingState(this.fragment);
                return;
            case 5:
                AudioNoteFragment.updateTranscriptState(this.fragment);
                return;
            case 6:
                AudioNoteFragment.restoreScrollPosition(this.fragment);
                return;
            default:
                AudioNoteFragmentExtensionKt.continueInitTranscript(this.fragment);
                return;
        }
    }

    /**
     * Variant is the second parameter. For example, new AudioNoteFragmentTaskRunnable(fragment, 4)
     * runs hideLoadingState(fragment).
     */
    public AudioNoteFragmentTaskRunnable(AudioNoteFragment audioNoteFragment, int variant) {
        this.variant = variant;
        this.fragment = audioNoteFragment;
    }
}
