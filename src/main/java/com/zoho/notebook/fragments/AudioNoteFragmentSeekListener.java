/*
 * Relays MediaPlayer seek-complete events to AudioNoteFragment or AudioResourceFragment, so one
 * listener class serves both.
 */
package com.zoho.notebook.fragments;

import android.media.MediaPlayer;

public final class AudioNoteFragmentSeekListener implements MediaPlayer.OnSeekCompleteListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final BaseCardFragmentKotlin fragment;

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // Variant 0 expects an AudioNoteFragment and any other value an AudioResourceFragment. The
        // MediaPlayer that finished seeking is passed along unchanged.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onPlayerSeekComplete((AudioNoteFragment) this.fragment, mediaPlayer);
                return;
            default:
                AudioResourceFragment.onPlayerSeekComplete((AudioResourceFragment) this.fragment, mediaPlayer);
                return;
        }
    }

    public AudioNoteFragmentSeekListener(BaseCardFragmentKotlin fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
