/*
 * Holds an owner object and a long so that one Runnable class can later call one of five static
 * targets, chosen by variant when run() executes. Nothing is computed here; the captured long goes
 * to the chosen target unchanged.
 */
package com.zoho.notebook.fragments;

public final class AudioNoteFragment14IdRunnable implements Runnable {
    // Selects which target this shared task forwards to.
    public final int variant;
    public final Object owner;
    public final long value;

    @Override
    public final void run() {
        // Each case casts owner to the type its target expects. A variant paired with the wrong
        // owner therefore fails with ClassCastException only when run() is called, not at
        // construction.
        switch (this.variant) {
            case 0:
                AudioNoteFragment$14.onPositionChanged((AudioNoteFragment$14) this.owner, this.value);
                return;
            case 1:
                AudioResourceFragment$10.onPositionChanged((AudioResourceFragment$10) this.owner, this.value);
                return;
            case 2:
                AddNoteFragmentExtensionKt$processFileCardResult$1$1.openCreatedNote((AddNoteFragment) this.owner, this.value);
                return;
            case 3:
                AudioRecordNoteFragment.onRecordingTimeUpdated((AudioRecordNoteFragment) this.owner, this.value);
                return;
            default:
                // Any variant outside 0 to 3, negative values included, lands here.
                NoteBookGridFragmentKt$processFileCardResult$1$1.openCreatedNote((NoteBookGridFragmentKt) this.owner, this.value);
                return;
        }
    }

    /**
     * The long comes first and variant second. For example, new
     * AudioNoteFragment14IdRunnable(500L, 3, recorder) passes 500 to onRecordingTimeUpdated.
     */
    public AudioNoteFragment14IdRunnable(long j, int variant, Object obj) {
        this.variant = variant;
        this.owner = obj;
        this.value = j;
    }
}
