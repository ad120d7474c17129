/*
 * Defers a float progress update onto a Runnable and applies it to either an AudioNoteFragment or
 * an AudioResourceFragment, as variant selects.
 */
package com.zoho.notebook.fragments;

public final class AudioNoteFragmentRunnable implements Runnable {
    // Selects which fragment callback this shared task forwards to.
    public final int variant;
    public final BaseCardFragmentKotlin fragment;
    public final float progress;

    @Override
    public final void run() {
        // Variant 0 casts the fragment to AudioNoteFragment, and any other value casts it to
        // AudioResourceFragment. The progress value is passed through unchanged.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.updateProgress((AudioNoteFragment) this.fragment, this.progress);
                return;
            default:
                AudioResourceFragment.updateProgress((AudioResourceFragment) this.fragment, this.progress);
                return;
        }
    }

    public AudioNoteFragmentRunnable(BaseCardFragmentKotlin fragment, float f, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.progress = f;
    }
}
