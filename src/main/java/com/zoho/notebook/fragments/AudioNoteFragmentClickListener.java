/*
 * Forwards dialog button clicks for an AudioNoteFragment, together with the ZResource captured at
 * creation, to one of two static handlers chosen by variant.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class AudioNoteFragmentClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final AudioNoteFragment fragment;
    public final ZResource resource;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Variant 0 goes to onAudioOptionSelected and any other value goes to
        // onAudioDeleteConfirmed. Both receive the dialog and the clicked index i exactly as the
        // platform delivered them.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onAudioOptionSelected(this.fragment, this.resource, dialogInterface, i);
                return;
            default:
                AudioNoteFragment.onAudioDeleteConfirmed(this.fragment, this.resource, dialogInterface, i);
                return;
        }
    }

    public AudioNoteFragmentClickListener(AudioNoteFragment audioNoteFragment, ZResource zResource, int variant) {
        this.variant = variant;
        this.fragment = audioNoteFragment;
        this.resource = zResource;
    }
}
