/*
 * Lets one popup dismiss listener class notify AudioNoteFragment, AudioRecordNoteFragment or the
 * base card fragment, chosen by variant.
 */
package com.zoho.notebook.fragments;

import android.widget.PopupWindow;

public final class AudioNoteFragmentDismissListener implements PopupWindow.OnDismissListener {
    // Selects which fragment callback this shared listener forwards to.
    public final int variant;
    public final BaseCardFragmentKotlin fragment;

    @Override
    public final void onDismiss() {
        // Cases 0 and 1 cast to a specific subclass and throw on a mismatch. Any other value calls
        // the base-class method without a cast, so any fragment works there.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onPopupDismissed((AudioNoteFragment) this.fragment);
                return;
            case 1:
                AudioRecordNoteFragment.onPopupDismissed((AudioRecordNoteFragment) this.fragment);
                return;
            default:
                BaseCardFragmentKotlin.onPopupDismissed(this.fragment);
                return;
        }
    }

    public AudioNoteFragmentDismissListener(BaseCardFragmentKotlin fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
