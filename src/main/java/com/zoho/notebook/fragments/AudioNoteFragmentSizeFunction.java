/*
 * Adapts two AudioNoteFragment handlers to a Kotlin Function1 that takes a Float, chosen by
 * variant.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function1;

public final class AudioNoteFragmentSizeFunction implements Function1 {
    // Selects which fragment callback this shared function forwards to.
    public final int variant;
    public final AudioNoteFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Float, so a non-Float input throws ClassCastException. Whatever
        // the chosen handler returns becomes the result of invoke.
        switch (this.variant) {
            case 0:
                return AudioNoteFragment.onSizeValueChanged(this.fragment, (Float) obj);
            default:
                return AudioNoteFragment.onSizeValueSelected(this.fragment, (Float) obj);
        }
    }

    public AudioNoteFragmentSizeFunction(AudioNoteFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
