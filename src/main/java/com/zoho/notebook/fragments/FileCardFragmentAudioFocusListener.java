/*
 * Passes each audio focus change code to the onAudioFocusChange of one fragment type, chosen by
 * classId: 0 is FileCardFragment, 1 is AudioNoteFragment, and any other id is
 * AudioResourceFragment.
 */
package com.zoho.notebook.fragments;

import android.media.AudioManager;

public final class FileCardFragmentAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    // Selects which fragment receives the focus change.
    public final int classId;
    /**
     * The target is cast to whichever class classId selects, so a mismatched pair fails with
     * ClassCastException at the first focus change, not at construction.
     */
    public final BaseCardFragmentKotlin target;

    public FileCardFragmentAudioFocusListener(BaseCardFragmentKotlin target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        switch (this.classId) {
            case 0:
                FileCardFragment.onAudioFocusChange((FileCardFragment) this.target, i);
                break;
            case 1:
                AudioNoteFragment.onAudioFocusChange((AudioNoteFragment) this.target, i);
                break;
            default:
                AudioResourceFragment.onAudioFocusChange((AudioResourceFragment) this.target, i);
                break;
        }
    }
}
