/*
 * Wraps one AudioNoteFragment$14 instance so that a Runnable can later call either handleLongClick
 * or handleLongClickRelease on it, as variant selects.
 */
package com.zoho.notebook.fragments;

public final class AudioNoteFragment14Runnable implements Runnable {
    // Selects which callback this shared task forwards to.
    public final int variant;
    public final AudioNoteFragment$14 listener;

    @Override
    public final void run() {
        // Only 0 selects handleLongClick; every other value, including negatives, selects the
        // release handler.
        switch (this.variant) {
            case 0:
                AudioNoteFragment$14.handleLongClick(this.listener);
                return;
            default:
                AudioNoteFragment$14.handleLongClickRelease(this.listener);
                return;
        }
    }

    public AudioNoteFragment14Runnable(AudioNoteFragment$14 audioNoteFragment$14, int variant) {
        this.variant = variant;
        this.listener = audioNoteFragment$14;
    }
}
